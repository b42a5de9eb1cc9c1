/*
 * Maps each currency code enum value to its three-letter name string, one branch per value.
 */
package app.pay.request

import com.yandex.xplat.yandex.pay.CurrencyCodes

internal fun currencyCodeName(value: CurrencyCodes): String {
    // The when has no else branch, so adding a value to CurrencyCodes breaks compilation here
    // until a branch is added. Each name matches its enum constant's spelling.
    return when (value) {
        CurrencyCodes.AED -> "AED"
        CurrencyCodes.AMD -> "AMD"
        CurrencyCodes.AUD -> "AUD"
        CurrencyCodes.AZN -> "AZN"
        CurrencyCodes.BGN -> "BGN"
        CurrencyCodes.BRL -> "BRL"
        CurrencyCodes.BYN -> "BYN"
        CurrencyCodes.CAD -> "CAD"
        CurrencyCodes.CHF -> "CHF"
        CurrencyCodes.CNY -> "CNY"
        CurrencyCodes.CZK -> "CZK"
        CurrencyCodes.EUR -> "EUR"
        CurrencyCodes.GBP -> "GBP"
        CurrencyCodes.GEL -> "GEL"
        CurrencyCodes.HKD -> "HKD"
        CurrencyCodes.INR -> "INR"
        CurrencyCodes.KGS -> "KGS"
        CurrencyCodes.KZT -> "KZT"
        CurrencyCodes.PLN -> "PLN"
        CurrencyCodes.RON -> "RON"
        CurrencyCodes.RUB -> "RUB"
        CurrencyCodes.SEK -> "SEK"
        CurrencyCodes.TRY -> "TRY"
        CurrencyCodes.UAH -> "UAH"
        CurrencyCodes.USD -> "USD"
        CurrencyCodes.UZS -> "UZS"
        CurrencyCodes.ZAR -> "ZAR"
    }
}
