package com.yandex.xplat.yandex.pay

/**
 * ISO 4217 currencies the backend accepts.
 */
enum class CurrencyCodes {
    AED, AMD, AUD, AZN, BGN, BRL, BYN, CAD, CHF, CNY, CZK, EUR, GBP, GEL, HKD, INR, KGS, KZT, PLN, RON, RUB,
    SEK, TRY, UAH, USD, UZS, ZAR,
}
