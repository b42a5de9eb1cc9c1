/*
 * Error handler that ignores the throwable and reports a null location to the wrapped callback.
 */
package ru.cynetro.mybox.presentation.features.dashboard

import android.location.Location

class LocationErrorCallback(private val callback: (Location?) -> Unit) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = callback(null)
}
