/*
 * Fetches a single device location from Google Play services' fused provider as an RxJava Single.
 * observeLocation tries the cached last location first. On any error from it, it checks location
 * settings and then requests one live high-accuracy update, and the whole chain has ten seconds to
 * finish. Each step wraps a Task or callback in Single.create, and Task failures become
 * LocationError subtypes.
 */
package ru.cynetro.mybox.data.provider.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.tasks.Task
import io.reactivex.Single
import io.reactivex.SingleEmitter
import location.LocationSource
import ru.cynetro.mybox.utils.log
import java.util.concurrent.TimeUnit

class GmsLocationProvider(context: Context) : LocationSource {

    private val locationProviderClient by lazy { LocationServices.getFusedLocationProviderClient(context) }
    private val settingsClient by lazy { LocationServices.getSettingsClient(context) }

    override fun observeLocation(): Single<Location> {
        log(TAG, "getGmsLocation()")
        // Any error from the last-location step, including IsNull, starts the live path. The 10000
        // ms timeout covers both steps, and when it fires the pending request is disposed, which
        // unregisters its callback.
        return getLastLocation()
            .onErrorResumeNext(getCurrentLocation())
            .timeout(TIMEOUT, TimeUnit.MILLISECONDS)
    }

    fun getCurrentLocation(): Single<Location> {
        log(TAG, "getGmsCurrentLocation")
        // The update is requested only after the settings check succeeds, so a SettingsRequired or
        // Fail error skips it.
        return Single.create(::checkLocationSettings)
            .flatMap { Single.create(::requestCurrentLocation) }
    }

    @SuppressLint("MissingPermission")
    fun getLastLocation(): Single<Location> {
        log(TAG, "getGmsLastLocation()")
        return Single.create(::requestLastLocation)
    }

    private fun checkLocationSettings(emitter: SingleEmitter<Unit>) {
        // Uses the same request as requestCurrentLocation, so the check matches what will actually
        // be asked for.
        val settingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(createLocationRequest())
            .build()

        settingsClient.checkLocationSettings(settingsRequest).addOnCompleteListener { settingsTask ->
            onSettingsResult(emitter, settingsTask)
        }
    }

    private fun onSettingsResult(emitter: SingleEmitter<Unit>, settingsTask: Task<*>) {
        if (settingsTask.isSuccessful) {
            emitter.onSuccess(Unit)
        } else {
            // A resolvable failure carries a PendingIntent the caller can launch to let the user
            // change settings. Other failures become Fail with the exception message, or empty
            // text when there is none.
            when (val exception = settingsTask.exception) {
                is ResolvableApiException -> {
                    emitter.tryOnError(LocationError.SettingsRequired(exception.resolution))
                }
                else -> {
                    emitter.tryOnError(LocationError.Fail(exception?.message.orEmpty()))
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestLastLocation(emitter: SingleEmitter<Location>) {
        locationProviderClient.lastLocation.addOnCompleteListener { locationTask ->
            onLastLocationResult(emitter, locationTask)
        }
    }

    private fun onLastLocationResult(
        emitter: SingleEmitter<Location>,
        locationTask: Task<*>
    ) {
        if (locationTask.isSuccessful) {
            // The cast is nullable because there may be no cached fix. Null and zero-coordinate
            // fixes both end as IsNull.
            val location = UserLocationProvider.filterValidLocation(locationTask.result as Location?)

            if (location == null) {
                emitter.tryOnError(LocationError.IsNull())
            } else {
                // The isDisposed check and tryOnError keep a late Task result from reaching a
                // Single that has already timed out.
                if (!emitter.isDisposed) emitter.onSuccess(location)
            }
        } else {
            val exception = locationTask.exception
            emitter.tryOnError(LocationError.Fail(exception?.message.orEmpty()))
        }
    }

    private fun createLocationRequest(): LocationRequest {
        // Asks for one high-accuracy fix. setNumUpdates(1) ends the request after its first
        // delivery, and both intervals are 1000 ms.
        return LocationRequest.create().apply {
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            setNumUpdates(1)
            setInterval(DEFAULT_INTERVAL)
            setFastestInterval(DEFAULT_INTERVAL)
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestCurrentLocation(emitter: SingleEmitter<Location>) {
        val callback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                val location = result.locations.firstOrNull()
                val validLocation = UserLocationProvider.filterValidLocation(location)

                if (validLocation == null) emitter.tryOnError(LocationError.IsNull())
                else if (!emitter.isDisposed) emitter.onSuccess(validLocation)

                // Unregisters after the first result, whether it was valid or not.
                locationProviderClient.removeLocationUpdates(this)
            }
        }

        // Set before requesting updates, so disposing the Single, for example on timeout, removes
        // the callback.
        emitter.setCancellable { locationProviderClient.removeLocationUpdates(callback) }
        // Callbacks arrive on the main looper's thread.
        locationProviderClient.requestLocationUpdates(createLocationRequest(), callback, Looper.getMainLooper())
    }

    companion object {
        private const val TAG = "UserLocationProvider"
        private const val DEFAULT_INTERVAL = 1000L
        private const val TIMEOUT = 10000L
    }
}
