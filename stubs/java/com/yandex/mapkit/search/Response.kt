// Stand-in for Yandex MapKit's com.yandex.mapkit.search.Response (MapKit is not served by Maven
// Central). Holds only the members the app calls.
package com.yandex.mapkit.search

import com.yandex.mapkit.GeoObjectCollection

/**
 * The answer to a search: the objects found.
 */
class Response(val collection: GeoObjectCollection)
