package app.json

import com.yandex.xplat.common.YSError

/**
 * Rejection handlers receive the YSError the promise failed with.
 */
public abstract class Promise<T> {
    public abstract fun <R> map(onResolved: (T) -> R): Promise<R>

    public abstract fun <R> thenFlat(onResolved: (T) -> Promise<R>): Promise<R>

    public abstract fun <R> then(onResolved: (T) -> R, onRejected: (YSError) -> R): Promise<R>

    public abstract fun <R> then(onResolved: (T) -> R): Promise<R>

    public abstract fun recover(onRejected: (YSError) -> T): Promise<T>

    public abstract fun fail(onRejected: (YSError) -> Unit)

    public abstract fun <R> flatThen(onResolved: (T) -> Promise<R>, onRejected: (YSError) -> Promise<R>): Promise<R>

    public abstract fun flatRecover(onRejected: (YSError) -> Promise<T>): Promise<T>

    /**
     * Runs block with the value once resolved and gives back this same promise.
     */
    public fun onSuccess(block: (T) -> Unit): Promise<T> {
        then({ block(it) }, { })
        return this
    }

    /**
     * Runs block with the error once rejected and gives back this same promise.
     */
    public fun onError(block: (YSError) -> Unit): Promise<T> {
        fail(block)
        return this
    }
}
