package app.polling

/**
 * Set once by cancel; polling stops before its next attempt.
 */
class PollingCancellation {
    @Volatile
    private var cancelled = false

    fun cancel() {
        cancelled = true
    }

    fun isCancelled(): Boolean = cancelled
}
