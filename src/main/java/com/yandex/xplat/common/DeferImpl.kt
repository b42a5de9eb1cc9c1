/*
 * Exposes a SettablePromise as a Deferred, so the promise is settled from outside: resolve and
 * fail forward to it. The casts rely on promise being built as a SettablePromise.
 */
package com.yandex.xplat.common

import app.json.DelegatingExecutorService
import app.json.Deferred
import app.json.Promise

public class DeferImpl<V>(executorService: DelegatingExecutorService) : Deferred<V> {
    // Settled only through fail/resolve, so the executor body does nothing.
    override val promise: Promise<V> = SettablePromise<V>(executorService) { _, _ -> }

    override fun fail(error: YSError) {
        (promise as SettablePromise<V>).reject(error)
    }

    override fun resolve(result: V) {
        (promise as SettablePromise<V>).resolve(result)
    }
}
