package app.json

import com.yandex.xplat.common.YSError

/**
 * T and R are bounded by Any, so resolved values are non-null. Rejection handlers still receive a
 * YSError that may be null.
 */
public abstract class Promise<T: Any> {
    public abstract fun <R: Any> map(onResolved: (T) -> R): Promise<R>

    public abstract fun <R: Any> thenFlat(onResolved: (T) -> Promise<R>): Promise<R>

    public abstract fun <R: Any> then(onResolved: (T) -> R, onRejected: (YSError?) -> R): Promise<R>

    public abstract fun recover(onRejected: (YSError?) -> T): Promise<T>

    public abstract fun fail(onRejected: (YSError?) -> Unit)

    public abstract fun <R: Any> flatThen(onResolved: (T) -> Promise<R>, onRejected: (YSError?) -> Promise<R>): Promise<R>

    public abstract fun flatRecover(onRejected: (YSError?) -> Promise<T>): Promise<T>
}
