package app.sessionconfig

import kotlin.time.Duration

/**
 * Interface for fetching session configuration data.
 */
interface SessionConfigSource {

    /**
     * Refreshes the session configuration data.
     */
    suspend fun refresh() {
        // Do nothing by default
    }

    /**
     * Indicates whether the session is enabled.
     *
     * @return `true` if the session is enabled, `false` otherwise.
     */
    val sessionEnabled: Boolean?

    /**
     * Session restart timeout.
     */
    val restartTimeout: Duration?

    /**
     * Returns the sampling rate for the session.
     *
     * @return A Double representing the sampling rate.
     */
    val samplingRate: Double?
}
