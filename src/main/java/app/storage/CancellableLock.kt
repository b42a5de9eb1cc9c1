/*
 * Wraps a Lock so that lock() waits in 50 ms tryLock slices and runs checkCancelled between them,
 * letting that callback abort the wait by throwing; an interruption goes to the handler instead of
 * propagating.
 */
package app.storage

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class CancellableLock(
    lock: Lock,
    private val checkCancelled: Runnable,
    private val interruptedExceptionHandler: (InterruptedException) -> Unit
) : DelegatingLock(lock) {

    override fun lock() {
        try {
            // Polls the lock so that cancellation is checked while waiting
            while (!getLock().tryLock(50, TimeUnit.MILLISECONDS)) {
                checkCancelled.run();
            }
        } catch (e: InterruptedException) {
            // If the handler returns normally, lock() returns with the lock not held.
            interruptedExceptionHandler.invoke(e)
        }
    }

    constructor(
        checkCancelled: Runnable, interruptedExceptionHandler: (InterruptedException) -> Unit
    ) : this(ReentrantLock(), checkCancelled, interruptedExceptionHandler)

}
