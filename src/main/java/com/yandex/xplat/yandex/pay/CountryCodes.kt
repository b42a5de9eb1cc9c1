/*
 * The two country codes the pay package can name.
 */
package com.yandex.xplat.yandex.pay

enum class CountryCodes {
    RU,
    US,
}
