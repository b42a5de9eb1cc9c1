/*
 * Starts coroutines through their dispatcher with cancellable resumption. The three variants take
 * an existing continuation, a suspend lambda, or a suspend lambda with a receiver and an optional
 * cancellation callback. If starting throws, the error is sent to the completion and then rethrown
 * to the caller.
 */
@file:OptIn(InternalCoroutinesApi::class)

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

// Reports the failure to the completion and rethrows it to the caller.
private fun resumeFatal(completion: Continuation<*>, e: Throwable) {
    completion.resumeWith(Result.failure(e))
    throw e
}

internal fun Continuation<Unit>.startCoroutineSafely(fatalCompletion: Continuation<*>) {
    runCatching {
        intercepted().resumeCancellableWith(Result.success(Unit))
    }.onFailure {
        resumeFatal(fatalCompletion, it)
    }
}

internal fun <T> (suspend () -> T).startCoroutineCancellable(completion: Continuation<T>) {
    runCatching {
        // createCoroutineUnintercepted builds the coroutine without running it, and intercepted
        // wraps it so that resumption goes through the context's dispatcher.
        createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
    }.onFailure {
        resumeFatal(completion, it)
    }
}

internal fun <R, T> (suspend R.() -> T).startReceiverCoroutineCancellable(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    runCatching {
        createCoroutineUnintercepted(receiver, completion).intercepted()
            .resumeCancellableWith(Result.success(Unit), onCancellation)
    }.onFailure {
        resumeFatal(completion, it)
    }
}
