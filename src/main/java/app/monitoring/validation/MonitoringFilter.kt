/*
 * Validates monitoring data. A log request passes isLoggable only if its request id and device id
 * are non-blank, and both from and to are non-blank and, after c(), differ from
 * 1970-01-01T00:00:00 at UTC. The checks run in that order and stop at the first failure.
 * hasValidTimestamp applies the same epoch comparison to an entity's time after e().
 */
package app.monitoring.validation

import cloud.galvenor.mobile_sdk.c
import cloud.galvenor.mobile_sdk.e
import cloud.galvenor.mobile_sdk.models.operation.response.n_2
import cloud.galvenor.mobile_sdk.monitoring.data.room.entities.MonitoringEntity
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

class MonitoringFilter {

    fun isLoggable(logRequest: n_2): Boolean =
        hasRequestId(logRequest) &&
                hasDeviceId(logRequest) &&
                hasValidFrom(logRequest) &&
                hasValidTo(logRequest)

    fun hasValidTimestamp(monitoringEntity: MonitoringEntity): Boolean {
        // The epoch reference is parsed again on every call rather than kept in a field.
        val time = LocalDateTime.parse(
            "1970-01-01T00:00:00",
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
        ).atZone(ZoneOffset.UTC)
        return monitoringEntity.time.e() != time
    }

    private fun hasRequestId(logRequest: n_2): Boolean = !logRequest.requestId.isNullOrBlank()

    private fun hasDeviceId(logRequest: n_2): Boolean = !logRequest.deviceId.isNullOrBlank()

    private fun hasValidFrom(logRequest: n_2): Boolean {
        val time = LocalDateTime.parse(
            "1970-01-01T00:00:00",
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
        ).atZone(ZoneOffset.UTC)
        val from = logRequest.from
        // The blank check runs first, so c() is called only on a non-blank string; from = "" or "
        // " returns false without reaching it.
        return !from.isNullOrBlank() &&
                from.c() != time
    }

    private fun hasValidTo(logRequest: n_2): Boolean {
        val time = LocalDateTime.parse(
            "1970-01-01T00:00:00",
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
        ).atZone(ZoneOffset.UTC)
        val to = logRequest.to
        return !to.isNullOrBlank() &&
                to.c() != time
    }

}
