/*
 * Wraps an ExecutorService and forwards every lifecycle, submission and bulk-invocation call to it
 * unchanged, adding no queueing or state of its own. The class is sealed, so it can only be
 * created through its two nested subclasses. Those subclasses differ in type alone, which lets
 * callers tell foreground from background executors by class while the work runs on whatever
 * service was passed in. Shutting down a wrapper shuts down the wrapped service too, so any other
 * wrapper around the same service stops as well.
 */
package app.json

public sealed class DelegatingExecutorService protected constructor(private val delegate: java.util.concurrent.ExecutorService) : java.util.concurrent.ExecutorService {
    /**
     * Always returns this same object typed as the sealed base; no separate base instance exists.
     */
    internal val base: DelegatingExecutorService
        get() = this

    /**
     * Each override returns exactly what the delegate returns and lets its exceptions pass through
     * untouched.
     */
    public override fun awaitTermination(timeout: kotlin.Long, unit: java.util.concurrent.TimeUnit?): kotlin.Boolean {
        return this.delegate.awaitTermination(timeout, unit)
    }

    public override fun execute(command: java.lang.Runnable?) {
        this.delegate.execute(command)
    }

    public override fun isShutdown(): kotlin.Boolean {
        return this.delegate.isShutdown
    }

    public override fun isTerminated(): kotlin.Boolean {
        return this.delegate.isTerminated
    }

    public override fun shutdown() {
        this.delegate.shutdown()
    }

    public override fun shutdownNow(): kotlin.collections.MutableList<java.lang.Runnable?> {
        return this.delegate.shutdownNow()
    }

    public override fun <T> invokeAll(tasks: kotlin.collections.MutableCollection<out java.util.concurrent.Callable<T>>?): kotlin.collections.MutableList<java.util.concurrent.Future<T>> {
        return this.delegate.invokeAll(tasks)
    }

    public override fun <T> invokeAll(tasks: kotlin.collections.MutableCollection<out java.util.concurrent.Callable<T>>?, timeout: kotlin.Long, unit: java.util.concurrent.TimeUnit?): kotlin.collections.MutableList<java.util.concurrent.Future<T>> {
        return this.delegate.invokeAll(tasks, timeout, unit)
    }

    public override fun <T> invokeAny(tasks: kotlin.collections.MutableCollection<out java.util.concurrent.Callable<T>>?): T {
        return this.delegate.invokeAny(tasks)
    }

    public override fun <T> invokeAny(tasks: kotlin.collections.MutableCollection<out java.util.concurrent.Callable<T>>?, timeout: kotlin.Long, unit: java.util.concurrent.TimeUnit?): T {
        return this.delegate.invokeAny(tasks, timeout, unit)
    }

    public override fun <T> submit(task: java.util.concurrent.Callable<T>?): java.util.concurrent.Future<T> {
        return this.delegate.submit(task)
    }

    public override fun submit(task: java.lang.Runnable?): java.util.concurrent.Future<*> {
        return this.delegate.submit(task)
    }

    public override fun <T> submit(task: java.lang.Runnable?, result: T): java.util.concurrent.Future<T> {
        return this.delegate.submit(task, result)
    }

    /**
     * Runs work the same way as BackgroundExecutor; only the class tells the two apart.
     */
    internal class ForegroundExecutor internal constructor(executorService: java.util.concurrent.ExecutorService) : app.json.DelegatingExecutorService(executorService)

    /**
     * PromiseExecutorService.create builds this around an executor looked up from
     * ExecutorRegistry.
     */
    internal class BackgroundExecutor internal constructor(executorService: java.util.concurrent.ExecutorService) : app.json.DelegatingExecutorService(executorService)

}
