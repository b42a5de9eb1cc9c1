/*
 * Subscribes to RxJava sources and reports their states to one callback as LoadableResult values.
 * Loading is sent on subscribe, success for each value and error on failure. Errors are also
 * logged before the callback sees them. Each function returns the Disposable, which the caller
 * must dispose.
 */
package ru.cynetro.mybox.presentation.base

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import ru.cynetro.mybox.utils.log

fun Completable.convertCompletable(
    block: (LoadableResult<Unit>) -> Unit
): Disposable {

    return this
        .doOnSubscribe { block(LoadableResult.loading()) }
        .doOnError { log(it) }
        .subscribe(
            {
                // A Completable carries no value, so completion is reported as success with Unit.
                block(LoadableResult.success(Unit))
            },
            { e -> block(LoadableResult.error(e)) }
        )

}

/**
 * Each emitted item becomes its own success, so block may receive many. Normal completion sends
 * nothing further.
 */
fun <T> Flowable<T>.convertFlowable(block: (LoadableResult<T>) -> Unit) = this.doOnSubscribe {
    block(LoadableResult.loading())
}.doOnError { log(it) }
    .subscribe(
        {
            block(LoadableResult.success(it))
        },
        { e -> block(LoadableResult.error(e)) }
    )

/**
 * An empty Maybe completes without a value. Then success(default) is sent only when default is
 * non-null.
 */
fun <T> Maybe<T>.convertMaybe(default: T?, block: (LoadableResult<T>) -> Unit) = this
    .doOnSubscribe {
        block(LoadableResult.loading())
    }
    .doOnError { log(it) }
    .subscribe(
        {
            block(LoadableResult.success(it))
        }, { e ->
            block(LoadableResult.error(e))
        }, {
            // For example, convertMaybe(0) on an empty source gives loading and then success(0).
            // With null, block sees only loading.
            if (default != null) {
                block(LoadableResult.success(default))
            }
        }
    )

/**
 * A Single ends in exactly one success or one error after loading.
 */
fun <T> Single<T>.convertSingle(block: (LoadableResult<T>) -> Unit) = this.doOnSubscribe {
    block(LoadableResult.loading())
}.doOnError { log(it) }
    .subscribe(
        {
            block(LoadableResult.success(it))
        },
        { e -> block(LoadableResult.error(e)) }
    )
