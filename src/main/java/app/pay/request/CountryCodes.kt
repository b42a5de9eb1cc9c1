/*
 * Maps each country code enum value to its two-letter name.
 */
package app.pay.request

import com.yandex.xplat.yandex.pay.CountryCodes

internal fun countryCodeName(value: CountryCodes): String {
    return when (value) {
        CountryCodes.RU -> "RU"
        CountryCodes.US -> "US"
    }
}
