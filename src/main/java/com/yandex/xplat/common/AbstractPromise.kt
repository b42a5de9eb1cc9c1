/*
 * Keeps a promise's single outcome and chains handlers onto it. PromiseState records the first
 * result and the callbacks waiting for it. Each addHandler or addFlatteningHandler call registers
 * a callback there that posts the handler to the given executor and settles a new DeferImpl with
 * what the handler yields.
 */
package com.yandex.xplat.common

import app.json.DelegatingExecutorService
import app.json.ExecutorRegistry
import app.json.Promise
import app.json.Result2

/**
 * Holds the outcome of a promise. The first completion wins; later ones are ignored. Callbacks
 * added before completion run once it comes, those added after run at once.
 */
internal class PromiseState<V> {
    private var outcome: Result2<out V>? = null
    private val callbacks = mutableListOf<(Result2<out V>) -> Unit>()

    fun complete(result: Result2<out V>) {
        val pending: List<(Result2<out V>) -> Unit>
        synchronized(this) {
            // A second complete returns here, so only the first result is kept and no callback
            // runs twice.
            if (outcome != null) return
            outcome = result
            // Callbacks are copied and cleared under the lock but run after it is released, on the
            // thread that completes.
            pending = callbacks.toList()
            callbacks.clear()
        }
        pending.forEach { it(result) }
    }

    internal fun whenComplete(callback: (Result2<out V>) -> Unit) {
        val done: Result2<out V>
        synchronized(this) {
            val current = outcome
            if (current == null) {
                callbacks.add(callback)
                return
            }
            done = current
        }
        // The state is already complete, so the callback runs at once on the caller's thread.
        callback(done)
    }
}

/**
 * Runs every handler on the executor it is given, once the state is complete, and settles the
 * promise the handler returned.
 */
abstract class AbstractPromise<V> internal constructor(
    executorService: DelegatingExecutorService
) : Kromise<V>(executorService) {
    private val state = PromiseState<V>()

    @Volatile
    private var handled = false

    /**
     * True once a handler has been attached, so a failure will reach someone.
     */
    protected val isSettled: Boolean
        get() = handled

    internal fun state(): PromiseState<V> = state

    internal fun taskExecutor(): DelegatingExecutorService = executorService

    override fun <X> addHandler(
        executorService: DelegatingExecutorService,
        onResolved: (V) -> X,
        onRejected: ((YSError) -> X)?
    ): Promise<X> {
        val next = DeferImpl<X>(executorService)
        // This is set before registering, so isSettled is true even while the state is still
        // pending.
        handled = true
        // Even when the state is already complete, the handler runs on executorService, not on the
        // caller's thread.
        state.whenComplete { result ->
            executorService.execute {
                try {
                    when (result) {
                        is Result2.Value -> next.resolve(onResolved(result.value))
                        is Result2.Failure -> if (onRejected != null) {
                            next.resolve(onRejected(result.error))
                        } else {
                            // With no onRejected, the failure passes unchanged to the next
                            // promise.
                            next.fail(result.error)
                        }
                    }
                } catch (e: Throwable) {
                    // An exception from either handler fails the next promise rather than escaping
                    // into the executor.
                    next.fail(ExecutorRegistry.toYSError(e))
                }
            }
        }
        return next.promise
    }

    override fun <X> addFlatteningHandler(
        executorService: DelegatingExecutorService,
        onResolved: (V) -> Promise<X>,
        onRejected: ((YSError) -> Promise<X>)?
    ): Promise<X> {
        val next = DeferImpl<X>(executorService)
        handled = true
        state.whenComplete { result ->
            executorService.execute {
                try {
                    val inner: Promise<X> = when (result) {
                        is Result2.Value -> onResolved(result.value)
                        is Result2.Failure -> onRejected?.invoke(result.error) ?: run {
                            // With no onRejected, next fails here and the task ends, since there
                            // is no inner promise to wait for.
                            next.fail(result.error)
                            return@execute
                        }
                    }
                    // next settles only when the handler's returned promise does, with its value
                    // or its error.
                    inner.then({ next.resolve(it) }, { next.fail(it) })
                } catch (e: Throwable) {
                    next.fail(ExecutorRegistry.toYSError(e))
                }
            }
        }
        return next.promise
    }
}
