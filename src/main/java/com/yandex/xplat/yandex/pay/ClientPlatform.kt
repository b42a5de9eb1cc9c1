/*
 * Names client platforms, and toString yields the lowercase string value, such as "android".
 */
package com.yandex.xplat.yandex.pay

enum class ClientPlatform(private val value: String) {
    ANDROID("android");

    override fun toString(): String {
        return this.value
    }
}
