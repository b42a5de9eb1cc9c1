/*
 * Adapts a java.util.concurrent Lock, a fresh ReentrantLock by default, to SimpleLock by
 * forwarding lock and unlock; subclasses reach the wrapped lock through getLock.
 */
package app.storage

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.reflect.jvm.internal.impl.storage.SimpleLock

open class DelegatingLock(private val lock: Lock = ReentrantLock()) : SimpleLock {

    protected fun getLock(): Lock {
        return lock
    }
    override fun lock() {
        lock.lock()
    }

    override fun unlock() {
        lock.unlock();
    }
}
