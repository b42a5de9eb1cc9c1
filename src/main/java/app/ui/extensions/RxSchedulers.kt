/*
 * Moves Single, Flowable, Maybe and Completable chains off the main thread: subscription work runs
 * on the io scheduler and results are delivered on the Android main thread. Each public
 * transformer factory wraps a private function that applies subscribeOn(io) and then
 * observeOn(mainThread). The applyAsync extensions plug these transformers in with compose. Apply
 * them near the end of a chain so that later operators and subscribers run on the main thread.
 */
package app.ui.extensions

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.MaybeTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher

/**
 * Выполнение в фоновом потоке с получением результата на главном потоке
 */
fun <T : Any> Single<T>.applyAsyncSingle(): Single<T> {
    // If an earlier subscribeOn sits closer to the source, that one decides where the upstream
    // work runs, because the subscribeOn nearest the source wins.
    return this.compose(asyncSingle())
}

/**
 * Выполнение в фоновом потоке с получением результата на главном потоке
 */
fun <T : Any> Flowable<T>.applyAsyncFlowable(): Flowable<T> {
    return this.compose(asyncFlowable())
}

/**
 * Выполнение в фоновом потоке с получением результата на главном потоке
 */
fun <T : Any> Maybe<T>.applyAsyncMaybe(): Maybe<T> {
    return this.compose(asyncMaybe())
}

/**
 * Выполнение в фоновом потоке с получением результата на главном потоке
 */
fun Completable.applyAsyncCompletable(): Completable {
    return this.compose(asyncCompletable())
}

fun asyncCompletable(): CompletableTransformer {
    return CompletableTransformer { source -> asyncCompletableSource(source) }
}

private fun asyncCompletableSource(source: Completable): CompletableSource {
    // Because observeOn comes after subscribeOn, terminal events, including errors, also arrive on
    // the main thread.
    return source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

fun <T : Any> asyncFlowable(): FlowableTransformer<T, T> {
    return FlowableTransformer { source -> asyncPublisher(source) }
}

private fun <T : Any> asyncPublisher(source: Flowable<T>): Publisher<T> {
    return source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

fun <T : Any> asyncMaybe(): MaybeTransformer<T, T> {
    return MaybeTransformer { source -> asyncMaybeSource(source) }
}

private fun <T : Any> asyncMaybeSource(source: Maybe<T>): MaybeSource<T> {
    return source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

fun <T : Any> asyncSingle(): SingleTransformer<T, T> {
    return SingleTransformer { source -> asyncSingleSource(source) }
}

private fun <T : Any> asyncSingleSource(source: Single<T>): SingleSource<T> {
    return source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
