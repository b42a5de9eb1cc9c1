// Stand-in for Huawei's location kit, com.huawei.hms.location (Huawei Mobile Services are served
// only by Huawei's own repository). A stand-in that answers from the platform's LocationManager.
package com.huawei.hms.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.huawei.hmf.tasks.Task

class LocationRequest private constructor() {
    var priority: Int = PRIORITY_BALANCED_POWER_ACCURACY
    var numUpdates: Int = Int.MAX_VALUE
    var interval: Long = 0
    var fastestInterval: Long = 0

    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100
        const val PRIORITY_BALANCED_POWER_ACCURACY = 102

        @JvmStatic
        fun create(): LocationRequest = LocationRequest()
    }
}

class LocationResult(val locations: List<Location>)

abstract class LocationCallback {
    open fun onLocationResult(result: LocationResult) {}
}

class LocationSettingsRequest private constructor(val requests: List<LocationRequest>) {
    class Builder {
        private val requests = mutableListOf<LocationRequest>()

        fun addLocationRequest(request: LocationRequest): Builder = apply { requests.add(request) }

        fun build(): LocationSettingsRequest = LocationSettingsRequest(requests.toList())
    }
}

class LocationSettingsResponse(val locationEnabled: Boolean)

class SettingsClient internal constructor(private val context: Context) {
    /**
     * Fails when location is switched off on the device.
     */
    fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> = Task.of {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The request's contents are ignored, and failure is a plain IllegalStateException rather
        // than the ResolvableApiException that Huawei's client gives, so no resolution can be
        // started from it.
        if (!manager.isLocationEnabled) throw IllegalStateException("Location is switched off")
        LocationSettingsResponse(true)
    }
}

class FusedLocationProviderClient internal constructor(context: Context) {
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val listeners = HashMap<LocationCallback, LocationListener>()

    val lastLocation: Task<Location?>
        @SuppressLint("MissingPermission")
        get() = Task.of {
            manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        }

    @SuppressLint("MissingPermission")
    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper): Task<Void?> = Task.of {
        val listener = LocationListener { callback.onLocationResult(LocationResult(listOf(it))) }
        listeners[callback] = listener
        // numUpdates and fastestInterval are ignored, so updates keep coming until
        // removeLocationUpdates, unlike Huawei's fused provider, which stops after numUpdates
        // fixes.
        val provider = if (request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY) LocationManager.GPS_PROVIDER
        else LocationManager.NETWORK_PROVIDER
        manager.requestLocationUpdates(provider, request.interval, 0f, listener, looper)
        null
    }

    fun removeLocationUpdates(callback: LocationCallback): Task<Void?> = Task.of {
        listeners.remove(callback)?.let { manager.removeUpdates(it) }
        null
    }
}

object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = FusedLocationProviderClient(context)

    @JvmStatic
    fun getSettingsClient(context: Context): SettingsClient = SettingsClient(context)
}
