package com.yandex.pay.core.data

import com.yandex.xplat.yandex.pay.CountryCodes

/**
 * Country code in ISO 3166-1 alpha-2 (2-letter country code) format.
 */
enum class CountryCode(private val xplatCode: CountryCodes) {
    RU(CountryCodes.RU),
    US(CountryCodes.US)
    ;

    /**
     * Gives the lowercase form, so RU prints as "ru", not as "RU".
     */
    override fun toString(): String {
        return when (this) {
            RU -> "ru"
            US -> "us"
        }
    }

    fun toXplat() = xplatCode

    companion object
}
