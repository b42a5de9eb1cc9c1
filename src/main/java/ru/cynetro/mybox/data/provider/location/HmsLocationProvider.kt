/*
 * Returns one device location from Huawei Mobile Services' fused provider as an RxJava Single,
 * following the same steps as the Google path. observeLocation first reads the cached last
 * location. If that fails, it runs a settings check followed by a single high-accuracy update, all
 * within ten seconds. Task results and location callbacks are bridged into Single.create emitters,
 * and Task failures are mapped to LocationError subtypes.
 */
package ru.cynetro.mybox.data.provider.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.huawei.hmf.tasks.Task
import com.huawei.hms.common.ResolvableApiException
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import com.huawei.hms.location.LocationServices
import com.huawei.hms.location.LocationSettingsRequest
import io.reactivex.Single
import io.reactivex.SingleEmitter
import location.LocationSource
import ru.cynetro.mybox.utils.log
import java.util.concurrent.TimeUnit

class HmsLocationProvider(context: Context) : LocationSource {

    private val locationProviderClient by lazy { LocationServices.getFusedLocationProviderClient(context) }
    private val settingsClient by lazy { LocationServices.getSettingsClient(context) }

    override fun observeLocation(): Single<Location> {
        log(TAG, "getHmsLocation()")
        // onErrorResumeNext sends every last-location error, IsNull included, to the live path.
        // The 10000 ms timeout spans both steps and disposes whichever one is still pending.
        return getLastLocation()
            .onErrorResumeNext(getCurrentLocation())
            .timeout(TIMEOUT, TimeUnit.MILLISECONDS)
    }

    private fun getCurrentLocation(): Single<Location> {
        log(TAG, "getHmsCurrentLocation")
        // flatMap holds back the update request until the settings emitter succeeds, so a settings
        // error ends the Single without requesting updates.
        return Single.create(::checkLocationSettings)
            .flatMap { Single.create(::requestCurrentLocation) }
    }

    @SuppressLint("MissingPermission")
    private fun getLastLocation(): Single<Location> {
        log(TAG, "getHmsLastLocation()")
        return Single.create(::requestLastLocation)
    }

    @SuppressLint("MissingPermission")
    private fun requestCurrentLocation(emitter: SingleEmitter<Location>) {
        val callback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                val location = result.locations.firstOrNull()
                val validLocation = UserLocationProvider.filterValidLocation(location)

                // A missing or zero-coordinate first location fails the Single with IsNull.
                if (validLocation == null) emitter.tryOnError(LocationError.IsNull())
                else if (!emitter.isDisposed) emitter.onSuccess(validLocation)

                // The callback removes itself after handling one result.
                locationProviderClient.removeLocationUpdates(this)
            }
        }

        // Registered before the request, so disposal, for example by the timeout, stops updates.
        emitter.setCancellable { locationProviderClient.removeLocationUpdates(callback) }
        locationProviderClient.requestLocationUpdates(createLocationRequest(), callback, Looper.getMainLooper())
    }

    /**
     * Validates settings against the same request later used for updates.
     */
    private fun checkLocationSettings(emitter: SingleEmitter<Unit>) {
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
            // ResolvableApiException supplies the PendingIntent for SettingsRequired, which the
            // caller can launch. Any other exception becomes Fail with its message, or empty text.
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
            // There may be no cached fix, so the result can be null and the cast is nullable. Null
            // or zero-coordinate values become IsNull.
            val location = UserLocationProvider.filterValidLocation(locationTask.result as Location?)

            if (location == null) {
                emitter.tryOnError(LocationError.IsNull())
            } else {
                // This check drops a result that arrives after the timeout has disposed the
                // Single. tryOnError covers the same case for errors.
                if (!emitter.isDisposed) emitter.onSuccess(location)
            }
        } else {
            val exception = locationTask.exception
            emitter.tryOnError(LocationError.Fail(exception?.message.orEmpty()))
        }
    }

    private fun createLocationRequest(): LocationRequest {
        // Kotlin property syntax sets the same values as the Google request: high accuracy, one
        // update, and 1000 ms intervals.
        return LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            numUpdates = 1
            interval = DEFAULT_INTERVAL
            fastestInterval = DEFAULT_INTERVAL
        }
    }

    companion object {
        private const val TAG = "UserLocationProvider"
        private const val DEFAULT_INTERVAL = 1000L
        private const val TIMEOUT = 10000L
    }
}
