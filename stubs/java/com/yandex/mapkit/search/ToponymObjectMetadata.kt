// Stand-in for Yandex MapKit's com.yandex.mapkit.search.ToponymObjectMetadata (MapKit is not
// served by Maven Central). Holds only the members the app calls.
package com.yandex.mapkit.search

/**
 * Metadata of a toponym: its structured address.
 */
class ToponymObjectMetadata(val address: Address)
