// Stand-in for Yandex MapKit's com.yandex.mapkit.map.Map (MapKit is not served by Maven
// Central). Holds only the members the app calls.
package com.yandex.mapkit.map

import com.yandex.mapkit.Animation
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.logo.Logo
import com.yandex.mapkit.mapview.MapView
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.tan

/**
 * The map shown by a map view: its objects, its logo and its camera (Web Mercator, 256-pixel
 * tiles).
 */
class Map internal constructor(private val view: MapView) {

    val mapObjects: MapObjectCollection = MapObjectCollection(this, null)

    val logo: Logo = Logo()

    var cameraPosition: CameraPosition = CameraPosition(Point(0.0, 0.0), 0f, 0f, 0f)
        private set

    private val cameraListeners = mutableListOf<CameraListener>()

    internal val clusterizedCollections = mutableListOf<ClusterizedPlacemarkCollection>()

    fun addCameraListener(listener: CameraListener) {
        cameraListeners.add(listener)
    }

    fun removeCameraListener(listener: CameraListener) {
        cameraListeners.remove(listener)
    }

    /**
     * The camera that shows the whole box in the focus rect (or the whole view), looking at its
     * centre, with azimuth and tilt 0.
     */
    fun cameraPosition(box: BoundingBox): CameraPosition {
        val rect = view.getFocusRect()
        val width = rect?.let { it.bottomRight.x - it.topLeft.x } ?: view.width.toFloat()
        val height = rect?.let { it.bottomRight.y - it.topLeft.y } ?: view.height.toFloat()
        val (x1, y1) = worldPixels(box.southWest, 0f)
        val (x2, y2) = worldPixels(box.northEast, 0f)
        val spanX = Math.abs(x2 - x1)
        val spanY = Math.abs(y2 - y1)
        val zoomX = if (spanX > 0 && width > 0) log2(width / spanX) else MAX_ZOOM.toDouble()
        val zoomY = if (spanY > 0 && height > 0) log2(height / spanY) else MAX_ZOOM.toDouble()
        val zoom = min(zoomX, zoomY).toFloat().coerceIn(0f, MAX_ZOOM)
        val target = Point(
            (box.southWest.latitude + box.northEast.latitude) / 2,
            (box.southWest.longitude + box.northEast.longitude) / 2,
        )
        return CameraPosition(target, zoom, 0f, 0f)
    }

    /**
     * Moves the camera; the move ends at once, and the listeners and callback are told so.
     */
    fun move(position: CameraPosition, animation: Animation, cameraCallback: CameraCallback?) {
        cameraPosition = position
        clusterizedCollections.forEach { it.recluster() }
        cameraListeners.toList().forEach {
            it.onCameraPositionChanged(this, position, CameraUpdateSource.APPLICATION, true)
        }
        cameraCallback?.onMoveFinished(true)
    }

    /**
     * A tap on the map at [point]: the nearest visible placemark within [radiusPixels] screen pixels
     * at the current zoom is tapped, and the map's object listeners are told. False when no
     * placemark is there or no listener handled it.
     */
    fun tap(point: Point, radiusPixels: Double = 24.0): Boolean {
        val (x, y) = worldPixels(point, cameraPosition.zoom)
        val hit = mapObjects.visiblePlacemarks()
            .map { it to worldPixels(it.geometry, cameraPosition.zoom).let { (px, py) -> Math.hypot(px - x, py - y) } }
            .filter { it.second <= radiusPixels }
            .minByOrNull { it.second }?.first ?: return false
        return mapObjects.dispatchTap(hit, point)
    }

    fun interface CameraCallback {
        fun onMoveFinished(completed: Boolean)
    }

    internal companion object {
        const val MAX_ZOOM = 21f

        /**
         * The point in Web Mercator pixels of the whole world at the zoom.
         */
        fun worldPixels(point: Point, zoom: Float): Pair<Double, Double> {
            val size = 256.0 * Math.pow(2.0, zoom.toDouble())
            val lat = point.latitude.coerceIn(-85.05112878, 85.05112878) * PI / 180
            val x = (point.longitude + 180) / 360 * size
            val y = (1 - ln(tan(lat) + 1 / Math.cos(lat)) / PI) / 2 * size
            return x to y
        }
    }
}
