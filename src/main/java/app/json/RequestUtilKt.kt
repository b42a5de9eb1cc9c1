/*
 * Helpers for HTTP verb names and form-parameter text.
 */
package app.json

import com.yandex.xplat.common.NetworkMethod

fun NetworkMethod.method(): String {
    return when (this) {
        NetworkMethod.GET -> "GET"
        NetworkMethod.POST -> "POST"
    }
}

/**
 * Numbers print as text, so 3 gives "3"; booleans become yes or no, null becomes the text "null",
 * and any other type gives null.
 */
fun Any?.toParamString(): String? {
    return when (this) {
        is Number -> this.toString()
        is String -> this
        true -> "yes"
        false -> "no"
        null -> "null"
        else -> null
    }
}
