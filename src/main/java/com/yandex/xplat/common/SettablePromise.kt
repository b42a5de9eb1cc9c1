/*
 * SettablePromise wraps the executor block in a FutureTask and submits it from init, so the block
 * starts as soon as the promise is constructed. The block receives this promise as its receiver,
 * along with the resolve and reject functions. Settling completes the shared state and cancels the
 * task. A thrown exception becomes a rejection.
 */
package com.yandex.xplat.common

import app.json.DelegatingExecutorService
import app.json.ExecutorRegistry
import app.json.Promise
import app.json.Result2 as PromiseResult
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask

class SettablePromise<V> internal constructor(
    executorService: DelegatingExecutorService,
    executor: Promise<V>.((V) -> Unit, (YSError) -> Unit) -> Unit
) : AbstractPromise<V>(executorService) {
    private val execFuture: FutureTask<Unit>

    init {
        execFuture = FutureTask<Unit>(Callable { runExecutor(executor, this@SettablePromise) })
        taskExecutor().execute(execFuture)
    }

    private fun runExecutor(executor: Promise<V>.((V) -> Unit, (YSError) -> Unit) -> Unit, promise: SettablePromise<V>) {
        try {
            executor(promise, promise::resolve, promise::reject)
        } catch (e: Throwable) {
            // Only one level of cause is unwrapped. For example, a RuntimeException wrapping an
            // IOException is converted from the IOException.
            val cause = if (e.cause == null) e else e.cause!!
            promise.reject(ExecutorRegistry.toYSError(cause))
        }
    }

    internal fun reject(error: YSError) {
        state().complete(PromiseResult.Failure<V>(error))
        // Passing true to cancel interrupts the executor's thread if the block is still running.
        execFuture.cancel(true)
        // The error goes to the shared reporter when isSettled is false at this point.
        if (!isSettled) {
            Kromise.unhandledErrorReporter.post(error)
        }
    }

    internal fun resolve(value: V) {
        state().complete(PromiseResult.Value(value))
        execFuture.cancel(true)
    }
}
