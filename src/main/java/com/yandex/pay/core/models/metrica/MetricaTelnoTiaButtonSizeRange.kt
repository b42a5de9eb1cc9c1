/*
 * Button size buckets, each carrying the lowercase string reported as its analytics value.
 */
package com.yandex.pay.core.models.metrica

enum class MetricaTelnoTiaButtonSizeRange(val value: String) {
    SMALL(value = "small"),
    MEDIUM(value = "medium"),
    LARGE(value = "large")
}
