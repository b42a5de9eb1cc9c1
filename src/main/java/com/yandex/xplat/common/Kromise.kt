/*
 * Kromise is an abstract promise in which every chaining method reduces to one of two abstract
 * hooks. addHandler takes callbacks that return plain values, and addFlatteningHandler takes
 * callbacks that return promises. Both hooks default to the base of the promise's own executor
 * service. The companion's error channel is shared by all promises, and SettablePromise posts
 * rejections to it.
 */
package com.yandex.xplat.common

import app.json.DelegatingExecutorService
import app.json.Promise
import app.json.StickyChannel

abstract class Kromise<V> internal constructor(
    protected val executorService: DelegatingExecutorService
) : Promise<V>() {

    override fun <X> then(
        onResolved: (V) -> X,
        onRejected: (YSError) -> X
    ): Promise<X> {
        return addHandler(onResolved = onResolved, onRejected = onRejected)
    }

    /**
     * The identity resolve callback passes a successful value through unchanged, so only a
     * rejection is replaced by onRejected's result.
     */
    override fun recover(onRejected: (YSError) -> V): Promise<V> {
        return addHandler(
            onResolved = { value: V -> value },
            onRejected = onRejected
        )
    }

    /**
     * The resolve callback discards the value, and the resulting promise is dropped, so this only
     * attaches an error callback.
     */
    override fun fail(onRejected: (YSError) -> Unit) {
        addHandler(
            onResolved = {},
            onRejected = onRejected
        )
    }

    override fun <X> flatThen(
        onResolved: (V) -> Promise<X>,
        onRejected: (YSError) -> Promise<X>
    ): Promise<X> {
        return addFlatteningHandler(onResolved = onResolved, onRejected = onRejected)
    }

    override fun flatRecover(onRejected: (YSError) -> Promise<V>): Promise<V> {
        // The success value is rewrapped with resolved, which creates a promise on defaultExecutor
        // rather than on this promise's executor.
        return addFlatteningHandler(onResolved = { value: V -> resolved(value) }, onRejected = onRejected)
    }

    override fun <X> thenFlat(onResolved: (V) -> Promise<X>): Promise<X> {
        return addFlatteningHandler(onResolved = onResolved)
    }

    override fun <X> then(onResolved: (V) -> X): Promise<X> {
        return addHandler(onResolved = onResolved)
    }

    /**
     * This is identical to the single-argument then; both leave onRejected null.
     */
    override fun <X> map(onResolved: (V) -> X): Promise<X> {
        return addHandler(onResolved = onResolved)
    }

    abstract fun <X> addFlatteningHandler(
        executorService: DelegatingExecutorService = this.executorService.base,
        onResolved: (V) -> Promise<X>,
        onRejected: ((YSError) -> Promise<X>)? = null
    ): Promise<X>

    abstract fun <X> addHandler(
        executorService: DelegatingExecutorService = this.executorService.base,
        onResolved: (V) -> X,
        onRejected: ((YSError) -> X)? = null
    ): Promise<X>

    companion object {
        // SettablePromise.reject posts an error here when isSettled is false at the time of
        // rejection.
        val unhandledErrorReporter: StickyChannel<YSError> = StickyChannel()
    }
}
