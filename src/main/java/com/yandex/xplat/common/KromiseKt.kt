/*
 * These top-level factories build promises. SettablePromise runs an executor block as soon as it
 * is constructed, while ResolvedPromise starts already settled with a value or an error. Promises
 * made without an explicit executor use defaultExecutor. Delays block a thread of the given
 * executor with Thread.sleep and then resolve a Deferred.
 */
@file:JvmName("KromiseKt")

package com.yandex.xplat.common

import app.json.DelegatingExecutorService
import app.json.Deferred
import app.json.ExecutorRegistry
import app.json.Promise
import app.json.ResolvedPromise
import app.json.createDeferred
import threading.ThreadFactories
import java.util.concurrent.Executors

/**
 * The executor is looked up by name in ExecutorRegistry and shared by create, resolved, rejected
 * and every deferred made by delay.
 */
internal val defaultExecutor: DelegatingExecutorService.ForegroundExecutor =
    DelegatingExecutorService.ForegroundExecutor(ExecutorRegistry.getExecutor("com.yandex.infra.DefaultExecutor"))
/**
 * Its cached pool adds threads on demand, so concurrent delayed calls each sleep on their own
 * thread.
 */
private val delayingExecutor: DelegatingExecutorService.BackgroundExecutor = DelegatingExecutorService.BackgroundExecutor(
    Executors.newCachedThreadPool(ThreadFactories.named("com.yandex.infra.DelayingExecutorService", true))
)

fun <V> create(executor: Promise<V>.((V) -> Unit, (YSError) -> Unit) -> Unit): Promise<V> {
    return promise(defaultExecutor, executor)
}

fun <V> promise(on: DelegatingExecutorService, executor: Promise<V>.((V) -> Unit, (YSError) -> Unit) -> Unit): Promise<V> {
    return SettablePromise(on, executor)
}

/**
 * If block throws, SettablePromise catches the exception and rejects instead of resolving Unit.
 */
fun promise(on: DelegatingExecutorService, block: Runnable): Promise<Unit> {
    return promise<Unit>(on) { resolve, _ ->
        block.run()
        resolve(Unit)
    }
}

/**
 * The sleep occupies a thread of on for intervalMs. The promise returned by promise is discarded,
 * and callers receive the deferred's promise, created on defaultExecutor. For example, delay(ex,
 * 200) resolves Unit after about 200 ms.
 */
fun delay(on: DelegatingExecutorService, intervalMs: Long): Promise<Unit> {
    val deferred = createDeferred<Unit>(defaultExecutor)
    promise(on, Runnable { sleepThenResolve(intervalMs, deferred) })
    return deferred.promise
}

/**
 * Resolves with [value] after [afterMs] milliseconds, waiting on the delaying executor
 */
fun <T> delayed(value: T, afterMs: Long): Promise<T> {
    // For example, delayed("x", 500) sleeps 500 ms on a delaying-pool thread, then resolves "x".
    return delay(delayingExecutor, afterMs)
        .then { value }
}

private fun sleepThenResolve(millis: Long, deferred: Deferred<Unit>) {
    Thread.sleep(millis)
    deferred.resolve(Unit)
}

fun <T> rejected(reason: YSError): Promise<T> {
    return rejectedOn(defaultExecutor, reason)
}

fun <T> rejectedOn(on: DelegatingExecutorService, reason: YSError): Promise<T> {
    return ResolvedPromise(on, reason)
}

fun <T> resolved(value: T): Promise<T> {
    return resolvedOn(defaultExecutor, value)
}

fun <T> resolvedOn(on: DelegatingExecutorService, value: T): Promise<T> {
    return ResolvedPromise(on, value)
}
