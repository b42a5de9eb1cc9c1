// Stand-in for com.yandex.mapkit.geometry.Point of the MapKit SDK, which no registry serves:
// a geographic point in degrees.
package com.yandex.mapkit.geometry

class Point(val latitude: Double, val longitude: Double)
