/*
 * Wraps a DelegatingExecutorService and forwards every ExecutorService call to it unchanged,
 * giving promise code a sealed type for the executors it runs on. Instances come only from the two
 * nested subclasses. NamedExecutor is built by create around a background executor fetched from
 * ExecutorRegistry under a prefixed name. DefaultExecutor wraps defaultExecutor unless another
 * executor is passed in. Because calls pass straight through two delegation layers, shutting down
 * a wrapper stops the service at the bottom of the chain, and any other wrapper around that same
 * service stops with it.
 */
package app.json

import com.yandex.xplat.common.defaultExecutor

/**
 * Because executor is public, callers can reach the wrapped DelegatingExecutorService, and through
 * it the underlying service, directly.
 */
public sealed class PromiseExecutorService protected constructor(public val executor: DelegatingExecutorService) : java.util.concurrent.ExecutorService {
    public override fun awaitTermination(timeout: kotlin.Long, unit: java.util.concurrent.TimeUnit?): kotlin.Boolean {
        return this.executor.awaitTermination(timeout, unit)
    }

    public override fun execute(command: java.lang.Runnable?) {
        this.executor.execute(command)
    }

    public override fun isShutdown(): kotlin.Boolean {
        return this.executor.isShutdown
    }

    public override fun isTerminated(): kotlin.Boolean {
        return this.executor.isTerminated
    }

    public override fun shutdown() {
        this.executor.shutdown()
    }

    public override fun shutdownNow(): kotlin.collections.MutableList<java.lang.Runnable?> {
        return this.executor.shutdownNow()
    }

    public override fun <T> invokeAll(tasks: kotlin.collections.MutableCollection<out java.util.concurrent.Callable<T>>?): kotlin.collections.MutableList<java.util.concurrent.Future<T>> {
        return this.executor.invokeAll(tasks)
    }

    public override fun <T> invokeAll(tasks: kotlin.collections.MutableCollection<out java.util.concurrent.Callable<T>>?, timeout: kotlin.Long, unit: java.util.concurrent.TimeUnit?): kotlin.collections.MutableList<java.util.concurrent.Future<T>> {
        return this.executor.invokeAll(tasks, timeout, unit)
    }

    public override fun <T> invokeAny(tasks: kotlin.collections.MutableCollection<out java.util.concurrent.Callable<T>>?): T {
        return this.executor.invokeAny(tasks)
    }

    public override fun <T> invokeAny(tasks: kotlin.collections.MutableCollection<out java.util.concurrent.Callable<T>>?, timeout: kotlin.Long, unit: java.util.concurrent.TimeUnit?): T {
        return this.executor.invokeAny(tasks, timeout, unit)
    }

    public override fun <T> submit(task: java.util.concurrent.Callable<T>?): java.util.concurrent.Future<T> {
        return this.executor.submit(task)
    }

    public override fun submit(task: java.lang.Runnable?): java.util.concurrent.Future<*> {
        return this.executor.submit(task)
    }

    public override fun <T> submit(task: java.lang.Runnable?, result: T): java.util.concurrent.Future<T> {
        return this.executor.submit(task, result)
    }

    public companion object ExecutorFactory {
        internal fun create(name: String): NamedExecutor {
            // The lookup key is the prefix plus name, e.g. "net" becomes "com.example.infra.net";
            // each call builds new wrappers even if the registry returns the same service.
            return NamedExecutor(DelegatingExecutorService.BackgroundExecutor(ExecutorRegistry.getExecutor("com.example.infra." + name)))
        }
    }

    internal class NamedExecutor internal constructor(executor: app.json.DelegatingExecutorService) : app.json.PromiseExecutorService(executor)

    /**
     * With no argument, the wrapped executor is defaultExecutor.
     */
    internal class DefaultExecutor internal constructor(executor: app.json.DelegatingExecutorService = defaultExecutor) : app.json.PromiseExecutorService(executor)
}
