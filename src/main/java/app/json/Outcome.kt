/*
 * Holds either a value or a YSError; success means only that error is null.
 */
package app.json

import com.yandex.xplat.common.YSError
import com.yandex.xplat.common.unwrap

open class Outcome<T>(value: T?, private val error: YSError?) {

    /**
     * The box is created even when value is null, so a successful null result stays distinct from
     * a failure.
     */
    private val box: Holder<T>? = if (error == null) Holder(value as T) else null

    open fun getValue(): T = unwrap(box).value

    open fun getError(): YSError = unwrap(error)

    open fun getOrThrow(): T {
        if (isFailure) throw getError()
        return getValue()
    }

    open val isSuccess: Boolean
        get() = error == null

    open val isFailure: Boolean
        get() = error != null

    /**
     * A failure passes its error through unchanged and f is never called; flatMap below does the
     * same.
     */
    open fun <U> map(f: (T) -> U): Outcome<U> {
        if (isSuccess) return Outcome(f(getValue()), null)
        return Outcome(null, getError())
    }

    open fun <U> flatMap(f: (T) -> Outcome<U>): Outcome<U> {
        if (isSuccess) return f(getValue())
        return Outcome(null, getError())
    }

    open fun getOrNull(): T? {
        if (isFailure) return null
        return getValue()
    }
}
