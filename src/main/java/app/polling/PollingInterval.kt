package app.polling

/**
 * Pause between two polls, in milliseconds.
 */
class PollingInterval(val intervalMs: Long)
