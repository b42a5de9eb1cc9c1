package app.json

import com.yandex.xplat.common.YSError
import threading.ThreadFactories
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * One single-thread executor per name, made on first use and shared afterwards.
 */
object ExecutorRegistry {
    private val executors = mutableMapOf<String, ExecutorService>()

    @Synchronized
    fun getExecutor(name: String): ExecutorService {
        return executors.getOrPut(name) {
            Executors.newSingleThreadExecutor(ThreadFactories.named(name, true))
        }
    }

    /**
     * A YSError is passed on as it is; anything else is wrapped with its message and cause.
     */
    fun toYSError(throwable: Throwable): YSError {
        return throwable as? YSError ?: YSError(throwable.message ?: throwable.toString(), throwable)
    }
}
