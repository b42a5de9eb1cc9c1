/*
 * A handle whose promise is settled by calling resolve with a value or fail with an error.
 */
package app.json

import com.yandex.xplat.common.YSError

internal interface Deferred<V> {

    val promise: Promise<V>

    fun resolve(result: V)
    fun fail(error: YSError)
}
