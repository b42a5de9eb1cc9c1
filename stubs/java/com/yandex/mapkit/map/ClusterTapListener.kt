// Stand-in for Yandex MapKit's com.yandex.mapkit.map.ClusterTapListener (MapKit is not served by Maven
// Central). Holds only the members the app calls.
package com.yandex.mapkit.map

/**
 * Told of a tap on a cluster; true means the tap was handled.
 */
fun interface ClusterTapListener {
    fun onClusterTap(cluster: Cluster): Boolean
}
