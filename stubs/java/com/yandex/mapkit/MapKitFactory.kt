// Stand-in for Yandex MapKit's com.yandex.mapkit.MapKitFactory (MapKit is not served by Maven
// Central). Holds only the members the app calls.
package com.yandex.mapkit

import android.content.Context

/**
 * The map runtime: it takes the API key before first use, is initialized with a context and is
 * started and stopped with the screen that shows a map.
 */
object MapKitFactory {

    private var apiKey: String? = null
    private var instance: MapKit? = null

    fun setApiKey(apiKey: String) {
        check(instance == null || apiKey == this.apiKey) { "setApiKey must be called before initialize" }
        this.apiKey = apiKey
    }

    fun initialize(context: Context) {
        if (instance == null) {
            val key = checkNotNull(apiKey) { "setApiKey must be called before initialize" }
            instance = MapKit(context.applicationContext, key)
        }
    }

    fun getInstance(): MapKit = checkNotNull(instance) { "MapKitFactory.initialize was not called" }
}

/**
 * The runtime made by [MapKitFactory]; it counts the screens that have started it.
 */
class MapKit internal constructor(val context: Context, val apiKey: String) {

    var startedCount: Int = 0
        private set

    fun onStart() {
        startedCount++
    }

    fun onStop() {
        if (startedCount > 0) startedCount--
    }
}
