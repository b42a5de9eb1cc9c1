/*
 * Button themes, each carrying the lowercase string reported as its analytics value.
 */
package com.yandex.pay.core.models.metrica

enum class MetricaYPayButtonTheme(val value: String) {
    LIGHT(value = "light"),
    DARK(value = "dark")
}
