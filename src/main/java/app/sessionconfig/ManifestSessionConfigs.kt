/*
 * Reads session settings from the application's manifest meta-data, which is loaded once at
 * construction and falls back to an empty bundle when none is declared. Each property returns null
 * when its key is absent, so callers can tell an unset value from a declared one.
 */
package app.sessionconfig

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ManifestSessionConfigs(context: Context) : SessionConfigSource {
    private val defaults: Bundle = context.packageManager
        .getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        )
        .metaData
        ?: Bundle.EMPTY

    override val sessionEnabled: Boolean?
        get() = if (defaults.containsKey(SESSION_ENABLED)) {
            defaults.getBoolean(SESSION_ENABLED)
        } else {
            null
        }

    override val restartTimeout: Duration?
        get() = if (defaults.containsKey(SESSION_RESTART_TIMEOUT)) {
            // The meta-data value is read as an int number of seconds, so 1800 becomes a 30-minute
            // Duration.
            defaults.getInt(SESSION_RESTART_TIMEOUT)
                .toDuration(DurationUnit.SECONDS)
        } else {
            null
        }

    override val samplingRate: Double?
        get() = if (defaults.containsKey(SESSION_SAMPLING_RATE)) {
            defaults.getDouble(SESSION_SAMPLING_RATE)
        } else {
            null
        }

    private companion object {
        const val SESSION_ENABLED = "firebase_sessions_enabled"
        const val SESSION_RESTART_TIMEOUT = "firebase_sessions_sessions_restart_timeout"
        const val SESSION_SAMPLING_RATE = "firebase_sessions_sampling_rate"
    }
}
