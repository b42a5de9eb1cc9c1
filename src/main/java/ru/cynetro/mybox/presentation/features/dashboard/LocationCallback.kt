/*
 * Location callback wrapper; invoking it, or calling onLocation, passes the possibly null location
 * straight to the wrapped callback.
 */
package ru.cynetro.mybox.presentation.features.dashboard

import android.location.Location

class LocationCallback(private val callback: (Location?) -> Unit) : (Location?) -> Unit {
    override fun invoke(location: Location?) = onLocation(location)
    fun onLocation(location: Location?) = callback(location)
}
