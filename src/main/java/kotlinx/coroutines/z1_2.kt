@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package kotlinx.coroutines

import app.coroutines.startCoroutineSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.StandaloneCoroutine
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

/**
 * Creates the continuation of [block] up front and only runs it once the coroutine is started.
 */
private class z1_2(
        parentContext: CoroutineContext,
        block: suspend CoroutineScope.() -> Unit
) : StandaloneCoroutine(parentContext, false) {
    /**
     * This object is both the block's receiver and its completion, and the continuation is built
     * unintercepted before any start.
     */
    private val continuation = block.createCoroutineUnintercepted(receiver = this, completion = this)

    /**
     * Starting only resumes the continuation made at construction, so no part of the block runs
     * before this call.
     */
    override fun onStart() {
        continuation.startCoroutineSafely(this)
    }
}
