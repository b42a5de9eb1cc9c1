// Stand-in for the date-time text helpers of the Galvenor SDK, which no registry serves.
package cloud.galvenor.mobile_sdk

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Reads a "yyyy-MM-dd'T'HH:mm:ss" time, which carries no zone, as UTC.
 */
fun String.c(): ZonedDateTime =
    LocalDateTime.parse(this, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")).atZone(ZoneOffset.UTC)

/**
 * Reads an ISO-8601 time with its offset, such as "2024-05-01T10:00:00Z", and moves it to UTC.
 */
fun String.e(): ZonedDateTime =
    ZonedDateTime.parse(this, DateTimeFormatter.ISO_OFFSET_DATE_TIME).withZoneSameInstant(ZoneOffset.UTC)
