/*
 * Picks the GMS or HMS location source from the device's mobile services type and puts a
 * fine-location permission check in front of it. When permission is missing, observeLocation fails
 * at once with PermissionRequired. Otherwise it delegates, records each successful fix in
 * lastLocation and logs the outcome. Both providers share the companion's zero-coordinate filter.
 */
package ru.cynetro.mybox.data.provider.location

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.Location
import androidx.core.content.ContextCompat.checkSelfPermission
import io.reactivex.Single
import location.LocationSource
import ru.cynetro.mybox.data.provider.MobileServicesProvider
import ru.cynetro.mybox.data.provider.MobileServicesProvider.MobileServicesType.GMS
import ru.cynetro.mybox.data.provider.MobileServicesProvider.MobileServicesType.HMS
import ru.cynetro.mybox.utils.log

class UserLocationProvider(
    private val context: Context,
    private val mobileServicesProvider: MobileServicesProvider
) : LocationSource {

    /**
     * Chosen once on first access, so later changes to the reported services type are not picked
     * up.
     */
    private val differentLocationProvider: LocationSource by lazy {
        when (mobileServicesProvider.mobileServicesType) {
            GMS -> GmsLocationProvider(context)
            HMS -> HmsLocationProvider(context)
        }
    }

    var lastLocation: Location? = null
        private set

    override fun observeLocation(): Single<Location> {
        // Permission is checked on every call, so granting it later takes effect without a new
        // instance.
        val source = if (hasLocationPermission()) {
            getLocationProvider().observeLocation()
        } else {
            Single.error<Location>(LocationError.PermissionRequired())
        }
        return source.doOnSuccess {
            lastLocation = it
        }.doOnSuccess {
            log(TAG, "location = $it")
        }.doOnError {
            log(TAG, "error = ${it.message}")
        }
    }

    /**
     * The last fix that passed through observeLocation, or null before the first one.
     */
    @JvmName("lastKnownLocation")
    fun getLastLocation(): Location? = lastLocation

    fun hasLocationPermission(): Boolean {
        return checkSelfPermission(context, ACCESS_FINE_LOCATION) == PERMISSION_GRANTED
    }

    private fun getLocationProvider(): LocationSource = differentLocationProvider

    companion object {
        private const val TAG = "UserLocationProvider"

        // A zero latitude or longitude is treated as an invalid fix
        fun filterValidLocation(location: Location?) = when {
            location == null -> null
            location.latitude == 0.0 || location.longitude == 0.0 -> null
            else -> location
        }
    }
}
