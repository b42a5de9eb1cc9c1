/*
 * A promise that is settled at construction with either a value or an error.
 */
package app.json

import com.yandex.xplat.common.AbstractPromise
import com.yandex.xplat.common.YSError

internal class ResolvedPromise<V> : AbstractPromise<V> {

    /**
     * Completing the state inside the constructor means the promise is already settled before any
     * caller can attach to it.
     */
    constructor(executorService: DelegatingExecutorService, result: Result2<out V>) : super(executorService) {
        state().complete(result)
    }

    constructor(executorService: DelegatingExecutorService, value: V) : this(executorService, Result2.Value(value)) {}

    constructor(executorService: DelegatingExecutorService, error: YSError) : this(executorService, Result2.Failure(error)) {}
}
