/*
 * Converts an Outcome into an already resolved or already rejected promise.
 */
package app.json

import com.yandex.xplat.common.rejected
import com.yandex.xplat.common.resolved

fun <T> Outcome<T>.toPromise(): Promise<T> {
    return if (isSuccess) {
        resolved(getValue())
    } else {
        rejected(getError())
    }
}
