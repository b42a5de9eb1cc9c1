/*
 * Implements MapKit's CameraListener with an empty callback, so registering it leaves every camera
 * movement unhandled.
 */
package ru.cynetro.mybox.presentation.features.map

import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateSource
import com.yandex.mapkit.map.Map

class MapCameraListener : CameraListener {
    override fun onCameraPositionChanged(
        map: Map,
        position: CameraPosition,
        source: CameraUpdateSource,
        finished: Boolean
    ) {
        // Camera movements are not handled here.
    }
}
