package app.polling

/**
 * maxRetries and timeoutMs are optional limits; null means no limit. The cancellation, when
 * given, is checked before every attempt.
 */
class PollingOptions(
    val maxRetries: Int?,
    val interval: PollingInterval,
    val timeoutMs: Long?,
    val cancellation: PollingCancellation?,
)
