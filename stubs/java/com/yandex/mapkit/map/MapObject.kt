// Stand-in for Yandex MapKit's com.yandex.mapkit.map.MapObject (MapKit is not served by Maven
// Central). Holds only the members the app calls.
package com.yandex.mapkit.map

/**
 * An object on the map. It stays valid until it is removed from its collection.
 */
open class MapObject internal constructor(parent: MapObjectCollection?) {

    var parent: MapObjectCollection? = parent
        internal set

    /**
     * Any value the app keeps with the object.
     */
    var userData: Any? = null

    open var isVisible: Boolean = true

    var isValid: Boolean = true
        internal set
}
