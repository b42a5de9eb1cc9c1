package com.yandex.pay.core

import java.util.Locale

/**
 * Language of the payment sheet: the device's, or a fixed one.
 */
public enum class TelnoTiaLocale(internal val locale: Locale?) {
    SYSTEM(null),
    RU(Locale("ru")),
    EN(Locale.ENGLISH),
}
