package app.sessionconfig

/**
 * Data class that holds the session configuration parameters.
 *
 * @property sessionEnabled Indicates whether the session is enabled or not.
 * @property sessionSamplingRate Specifies the sampling rate of the session.
 * @property sessionRestartTimeout Defines the session restart timeout.
 */
data class SessionConfigs(
    val sessionEnabled: Boolean?,
    val sessionSamplingRate: Double?,
    val sessionRestartTimeout: Int?,
    val cacheDuration: Int?,
    val cacheUpdatedTime: Long?
)
