/*
 * Suggests switching to the saved address or pickup point nearest the user's current location.
 * execute errors unless setEnabled(true) was called and location permission is held. Otherwise it
 * waits briefly for a location fix and passes it to resolveBundle. resolveBundle picks the closest
 * candidate for the user's delivery type and returns a bundle only when that candidate differs
 * from the current selection.
 */
package ru.cynetro.mybox.domain.usecases

import android.location.Location
import app.mybox.core.SessionManager
import app.ui.extensions.distanceBetween
import repository.AddressRepository
import repository.PointsRepository
import repository.UserLocalRepository
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import ru.cynetro.mybox.data.provider.location.UserLocationProvider
import ru.cynetro.mybox.domain.models.DeliveryType
import ru.cynetro.mybox.presentation.features.adressconfirm.AddressConfirmBundle

class ConfirmLocationUseCase(
    private val userLocalRepository: UserLocalRepository,
    private val locationProvider: UserLocationProvider,
    private val sessionProvider: SessionManager,
    private val addressRepository: AddressRepository,
    private val pointsRepository: PointsRepository
) {
    /**
     * Starts false, so execute fails until a caller enables it.
     */
    private var isEnabled: Boolean = false

    // Finds the nearest address or point; entries without a known distance rank last
    private fun resolveBundle(location: Location): AddressConfirmBundle? {
        // Any delivery type other than DELIVERY or PICKUP yields no suggestion.
        val deliveryType = userLocalRepository.user.deliveryType
        return when (deliveryType) {
            DeliveryType.DELIVERY -> {
                // Saved addresses are fetched only for a logged-in session.
                if (!sessionProvider.isLoggedIn()) {
                    return null
                }
                // blockingGet runs on whichever thread delivers the location inside the map step.
                val addresses = addressRepository.getAddresses().blockingGet()
                val closestAddress = addresses.minByOrNull {
                    distanceBetween(it.location?.androidLocation, location) ?: Float.MAX_VALUE
                }
                val currentAddress = userLocalRepository.address
                // An empty list, or a nearest entry that is already selected, gives null. For
                // example, with A at 200 m and B at 900 m, A being current gives null, while B
                // being current suggests A.
                if (closestAddress != null && closestAddress.id != currentAddress?.id) {
                    AddressConfirmBundle.fromAddress(closestAddress)
                } else {
                    null
                }
            }
            // Unlike addresses, pickup points need no login.
            DeliveryType.PICKUP -> {
                val points = pointsRepository.getPickupPoints().blockingGet()
                val closestPoint = points.minByOrNull {
                    distanceBetween(it.location?.androidLocation, location) ?: Float.MAX_VALUE
                }
                val currentPoint = userLocalRepository.point
                if (closestPoint != null && closestPoint.id != currentPoint?.id) {
                    AddressConfirmBundle.fromPoint(closestPoint)
                } else {
                    null
                }
            }
            else -> null
        }
    }

    fun execute(): Single<AddressConfirmBundle?> {
        // Both conditions are read when execute is called, not at subscription, so a later
        // setEnabled does not change an already returned Single.
        return if (isEnabled) {
            if (!locationProvider.hasLocationPermission()) {
                Single.error(IllegalStateException("ConfirmLocationUseCase: isLocationPermissionGranted == false"))
            } else {
                // If no location arrives within 1500 ms, the timeout emits a TimeoutException
                // instead.
                locationProvider.observeLocation()
                    .timeout(1500L, TimeUnit.MILLISECONDS)
                    .map { userLocation ->
                        resolveBundle(userLocation)
                    }
            }
        } else {
            Single.error(IllegalStateException("ConfirmLocationUseCase: isEnabled == false"))
        }
    }

    fun setEnabled(enabled: Boolean) {
        this.isEnabled = enabled
    }

    companion object

}
