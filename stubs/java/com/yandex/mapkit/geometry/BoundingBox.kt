// Stand-in for Yandex MapKit's com.yandex.mapkit.geometry.BoundingBox (MapKit is not served by Maven
// Central). Holds only the members the app calls.
package com.yandex.mapkit.geometry

/**
 * A box between its south-west and north-east corners. The no-argument box is empty: its corners
 * are not set.
 */
class BoundingBox() {

    lateinit var southWest: Point
        private set
    lateinit var northEast: Point
        private set

    constructor(southWest: Point, northEast: Point) : this() {
        this.southWest = southWest
        this.northEast = northEast
    }
}
