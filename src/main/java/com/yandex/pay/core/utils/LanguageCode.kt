package com.yandex.pay.core.utils

/**
 * The languages the pay sheet can be shown in besides the system's, by ISO 639-1 code.
 */
enum class LanguageCode(val code: String) {
    RU("ru"),
    EN("en"),
}
