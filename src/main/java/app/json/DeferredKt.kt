/*
 * Creates a Deferred backed by DeferImpl on the given executor.
 */
package app.json

import com.yandex.xplat.common.DeferImpl

internal fun <V> createDeferred(on: DelegatingExecutorService): Deferred<V> {
    return DeferImpl(on)
}
