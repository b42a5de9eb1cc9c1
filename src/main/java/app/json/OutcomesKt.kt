/*
 * Factories for failed and successful Outcomes, plus a function that does nothing.
 */
package app.json

import com.yandex.xplat.common.YSError

internal fun noop() {}

fun <T> failure(error: YSError): Outcome<T> {
    return Outcome<T>(null, error)
}

fun <T> success(value: T): Outcome<T> {
    return Outcome<T>(value, null)
}
