// Stand-in for Yandex MapKit's com.yandex.mapkit.map.MapObjectCollection (MapKit is not served by Maven
// Central). Holds only the members the app calls.
package com.yandex.mapkit.map

import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polygon

/**
 * The objects of a map, with the listeners told of taps on them.
 */
class MapObjectCollection internal constructor(internal val map: Map, parent: MapObjectCollection?) : MapObject(parent) {

    private val objects = mutableListOf<MapObject>()
    private val tapListeners = mutableListOf<MapObjectTapListener>()

    fun addPlacemark(point: Point): PlacemarkMapObject =
        PlacemarkMapObject(this, point).also { objects.add(it) }

    fun addPolygon(polygon: Polygon): PolygonMapObject =
        PolygonMapObject(this, polygon).also { objects.add(it) }

    fun addClusterizedPlacemarkCollection(clusterListener: ClusterListener): ClusterizedPlacemarkCollection =
        ClusterizedPlacemarkCollection(map, this, clusterListener).also { objects.add(it) }

    /**
     * Removes an object of this collection; it is no longer valid.
     */
    fun remove(mapObject: MapObject) {
        require(objects.remove(mapObject)) { "the object is not in this collection" }
        mapObject.isValid = false
        mapObject.parent = null
    }

    fun clear() {
        objects.forEach {
            it.isValid = false
            it.parent = null
        }
        objects.clear()
    }

    fun addTapListener(listener: MapObjectTapListener) {
        tapListeners.add(listener)
    }

    fun removeTapListener(listener: MapObjectTapListener) {
        tapListeners.remove(listener)
    }

    /**
     * The visible placemarks of this collection and of the visible collections in it.
     */
    internal fun visiblePlacemarks(): List<PlacemarkMapObject> = objects.filter { it.isVisible }.flatMap {
        when (it) {
            is PlacemarkMapObject -> listOf(it)
            is MapObjectCollection -> it.visiblePlacemarks()
            is ClusterizedPlacemarkCollection -> it.placemarks.filter { p -> p.isVisible }
            else -> emptyList()
        }
    }

    /**
     * Hands a tap on [mapObject] to this collection's listeners until one handles it.
     */
    internal fun dispatchTap(mapObject: MapObject, point: Point): Boolean =
        tapListeners.toList().any { it.onMapObjectTap(mapObject, point) }
}
