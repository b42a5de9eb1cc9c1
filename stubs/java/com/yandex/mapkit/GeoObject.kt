// Stand-in for com.yandex.mapkit.GeoObject of the MapKit SDK, which no registry serves. The tree
// only passes it around as a type.
package com.yandex.mapkit

class GeoObject
