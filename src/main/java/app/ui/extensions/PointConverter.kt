/*
 * Converts map Points to Android Locations and tests whether two points match to about four
 * decimal places. arePointsClose counts a coordinate as matching when any of its three roundings
 * equals any rounding of the other point's coordinate. Latitude is checked first, so longitude is
 * computed only when latitude matches.
 */
package app.ui.extensions

import android.location.Location
import com.yandex.mapkit.geometry.Point
import java.util.Locale
import kotlin.math.floor
import kotlin.math.pow

fun Point?.toLocation(): Location? {
    return if (this != null) {
        Location("").apply {
            latitude = this@toLocation.latitude
            longitude = this@toLocation.longitude
        }
    } else null
}

private val coordinateScale = 10.0.pow(4.0).toFloat()

// Several roundings of a coordinate, used to compare points approximately
private fun coordinateVariants(value: Double): List<Double> {
    return listOf(
        floor(coordinateScale * value),
        Math.rint(coordinateScale * value),
        String.format(Locale.ROOT, "%.4f", value).toDouble()
    )
}

fun arePointsClose(point1: Point?, point2: Point?): Boolean {
    if (point1 == null || point2 == null) return false

    // Example: after scaling, 55.12344 and 55.12346 round to different values but both floor to
    // 551234, so the latitudes match.
    val isLatitudeClose = coordinateVariants(point1.latitude)
        .any { coordinateVariants(point2.latitude).contains(it) }

    if (!isLatitudeClose) return false

    val isLongitudeClose = coordinateVariants(point1.longitude)
        .any { coordinateVariants(point2.longitude).contains(it) }

    if (!isLongitudeClose) return false

    return true
}
