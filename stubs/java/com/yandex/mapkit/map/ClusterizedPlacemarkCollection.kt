// Stand-in for Yandex MapKit's com.yandex.mapkit.map.ClusterizedPlacemarkCollection (MapKit is not served by Maven
// Central). Holds only the members the app calls.
package com.yandex.mapkit.map

import com.yandex.mapkit.geometry.Point

/**
 * Placemarks that are grouped into clusters while the map is zoomed out.
 */
class ClusterizedPlacemarkCollection internal constructor(
    private val map: Map,
    parent: MapObjectCollection,
    private val clusterListener: ClusterListener,
) : MapObject(parent) {

    internal val placemarks = mutableListOf<PlacemarkMapObject>()
    private var clusters: List<Cluster> = emptyList()
    private var clusterRadius: Double = 0.0
    private var minZoom: Int = 0

    init {
        map.clusterizedCollections.add(this)
    }

    fun addPlacemark(point: Point): PlacemarkMapObject =
        PlacemarkMapObject(null, point).also { placemarks.add(it) }

    fun clear() {
        placemarks.forEach { it.isValid = false }
        placemarks.clear()
        clusters = emptyList()
    }

    /**
     * Groups the placemarks that lie within clusterRadius screen pixels of one another, while the
     * zoom is below minZoom; each new cluster is handed to the cluster listener.
     */
    fun clusterPlacemarks(clusterRadius: Double, minZoom: Int) {
        this.clusterRadius = clusterRadius
        this.minZoom = minZoom
        recluster()
    }

    internal fun recluster() {
        val zoom = map.cameraPosition.zoom
        if (zoom >= minZoom || clusterRadius <= 0.0) {
            clusters = emptyList()
            return
        }
        val left = placemarks.toMutableList()
        val made = mutableListOf<Cluster>()
        while (left.isNotEmpty()) {
            val first = left.removeAt(0)
            val (x, y) = Map.worldPixels(first.geometry, zoom)
            val near = left.filter {
                val (px, py) = Map.worldPixels(it.geometry, zoom)
                Math.hypot(px - x, py - y) <= clusterRadius
            }
            if (near.isEmpty()) continue
            left.removeAll(near)
            val members = listOf(first) + near
            val centre = Point(members.map { it.geometry.latitude }.average(), members.map { it.geometry.longitude }.average())
            made.add(Cluster(members, PlacemarkMapObject(null, centre)))
        }
        clusters = made
        made.forEach { clusterListener.onClusterAdded(it) }
    }
}
