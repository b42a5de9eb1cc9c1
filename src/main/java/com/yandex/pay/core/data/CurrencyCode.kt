/*
 * Lists the ISO 4217 currencies the SDK accepts. Each entry is bound to its matching xplat
 * CurrencyCodes constant through the constructor argument, so conversion reads a field instead of
 * branching.
 */
package com.yandex.pay.core.data

import com.yandex.xplat.yandex.pay.CurrencyCodes

/**
 * Currency code in ISO 4217 (3-letter currency code) format.
 */
enum class CurrencyCode(private val xplatCode: CurrencyCodes) {
    AED(CurrencyCodes.AED),
    AMD(CurrencyCodes.AMD),
    AUD(CurrencyCodes.AUD),
    AZN(CurrencyCodes.AZN),
    BGN(CurrencyCodes.BGN),
    BRL(CurrencyCodes.BRL),
    BYN(CurrencyCodes.BYN),
    CAD(CurrencyCodes.CAD),
    CHF(CurrencyCodes.CHF),
    CNY(CurrencyCodes.CNY),
    CZK(CurrencyCodes.CZK),
    EUR(CurrencyCodes.EUR),
    GBP(CurrencyCodes.GBP),
    GEL(CurrencyCodes.GEL),
    HKD(CurrencyCodes.HKD),
    INR(CurrencyCodes.INR),
    KGS(CurrencyCodes.KGS),
    KZT(CurrencyCodes.KZT),
    PLN(CurrencyCodes.PLN),
    RON(CurrencyCodes.RON),
    RUB(CurrencyCodes.RUB),
    SEK(CurrencyCodes.SEK),
    TRY(CurrencyCodes.TRY),
    UAH(CurrencyCodes.UAH),
    USD(CurrencyCodes.USD),
    UZS(CurrencyCodes.UZS),
    ZAR(CurrencyCodes.ZAR)
    ;

    /**
     * Returns the constant given at declaration. A new entry therefore needs both its own name and
     * a matching CurrencyCodes value.
     */
    fun toXplat() = xplatCode
}
