/*
 * Pairs each environment, production or sandbox, with its service base URL.
 */
package com.yandex.pay.core

public enum class TelnoTiaEnvironment(internal val baseUrl: String) {
    PROD("https://pay.yandex.ru/"),
    SANDBOX("https://sandbox.pay.yandex.ru/")
}
