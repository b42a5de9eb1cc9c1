// Stand-in for Yandex MapKit's com.yandex.mapkit.map.ClusterListener (MapKit is not served by Maven
// Central). Holds only the members the app calls.
package com.yandex.mapkit.map

/**
 * Told of each cluster as it is made, so its look and taps can be set up.
 */
fun interface ClusterListener {
    fun onClusterAdded(cluster: Cluster)
}
