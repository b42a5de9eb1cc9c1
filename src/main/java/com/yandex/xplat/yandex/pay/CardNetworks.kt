/*
 * The three card networks the pay code can name.
 */
package com.yandex.xplat.yandex.pay

enum class CardNetworks {
    VISA,
    MASTERCARD,
    MIR,
}
