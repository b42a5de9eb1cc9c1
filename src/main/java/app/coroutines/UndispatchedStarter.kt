// Relies on internal members of the coroutines runtime and the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Runs the block at once on the calling thread, with the completion context's thread-context
 * elements installed and restored afterwards. A returned value other than COROUTINE_SUSPENDED
 * completes the coroutine right away, and a thrown exception completes it with failure. When the
 * block suspends, nothing is resumed here.
 */
fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(receiver: R, completion: Continuation<T>) {
    // probeCoroutineCreated lets debug probes see the new coroutine, and the continuation it
    // returns is the one used from here on.
    val actualCompletion = probeCoroutineCreated(completion)
    runCatching {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            @Suppress("UNCHECKED_CAST")
            (this as (R, Continuation<T>) -> Any?).invoke(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    }.onSuccess {
        @Suppress("UNCHECKED_CAST")
        if (it !== COROUTINE_SUSPENDED) actualCompletion.resumeWith(Result.success(it as T))
    }.onFailure {
        actualCompletion.resumeWith(Result.failure(it))
    }
}

/**
 * Runs the block on the calling thread with this scope coroutine as its continuation. A direct
 * result or exception is passed to makeCompletingOnce. If children are still running, the caller
 * sees COROUTINE_SUSPENDED; a failed state rethrows its cause; otherwise the unboxed value is
 * returned.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T, R> ScopeCoroutine<T>.runUndispatched(receiver: R, block: suspend R.() -> T): Any? =
    runCatching { (block as (R, Continuation<T>) -> Any?).invoke(receiver, this) }
        .getOrElse { CompletedExceptionally(it) }
        .let {
            if (it === COROUTINE_SUSPENDED) it
            else {
                val state = makeCompletingOnce(it)
                when {
                    state === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
                    state is CompletedExceptionally -> throw state.cause
                    else -> state.unboxState()
                }
            }
        }
