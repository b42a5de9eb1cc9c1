/*
 * A fixed set of two auth methods for the pay package.
 */
package com.yandex.xplat.yandex.pay

enum class AuthMethods {
    PAN_ONLY,
    CLOUD_TOKEN,
}
