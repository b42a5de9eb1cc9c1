/*
 * Converts an Android Location to a map Point and measures the distance in metres between two
 * locations, giving null when either is missing.
 */
package app.ui.extensions

import android.location.Location
import com.yandex.mapkit.geometry.Point

fun Location.toPoint(): Point {
    return Point(latitude, longitude)
}

fun distanceBetween(location1: Location?, location2: Location?): Float? {
    if (location1 != null && location2 != null) {
        return location1.distanceTo(location2)
    }
    return null
}
