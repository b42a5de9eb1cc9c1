package threading

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

object ThreadFactories {
    /**
     * Threads are named "<name>-<n>", n counting from 1.
     */
    fun named(name: String, daemon: Boolean): ThreadFactory {
        val counter = AtomicInteger(0)
        return ThreadFactory { runnable ->
            Thread(runnable, "$name-${counter.incrementAndGet()}").also { it.isDaemon = daemon }
        }
    }
}
