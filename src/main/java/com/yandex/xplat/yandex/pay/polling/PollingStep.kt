/*
 * Verdict of a polling check, either retry or done, and toString returns its lowercase string
 * value.
 */
package com.yandex.xplat.yandex.pay.polling

enum class PollingStep(private val value: String) {
    RETRY("retry"),
    DONE("done");
    override fun toString() = value
}
