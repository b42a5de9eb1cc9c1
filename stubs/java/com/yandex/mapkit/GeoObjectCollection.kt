// Stand-in for Yandex MapKit's com.yandex.mapkit.GeoObjectCollection (MapKit is not served by
// Maven Central). Holds only the members the app calls.
package com.yandex.mapkit

/**
 * A collection of geo objects, as a search or geocoder answer gives it: its entries are children.
 */
class GeoObjectCollection(val children: List<Item>) {

    /**
     * One entry of the collection; obj is null when the entry is a nested collection.
     */
    class Item(val obj: GeoObject?)
}
