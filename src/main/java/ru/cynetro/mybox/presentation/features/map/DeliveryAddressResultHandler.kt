/*
 * Reacts to geocoding results for the map pin by updating the delivery-address bottom sheet and
 * the pin's waiting status. It logs a not-deliverable analytics event when delivery is unavailable
 * or unknown. Results are dropped unless the view model is in DELIVERY_POINT mode, so a result
 * that arrives after a mode switch leaves the screen untouched.
 */
package ru.cynetro.mybox.presentation.features.map

import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.presentation.base.Resource

class DeliveryAddressResultHandler(
    private val model: MapViewModel,
    private val fragment: MapFragment
) : Function1<Resource<GeocodedAddress>, Unit> {
    override operator fun invoke(p1: Resource<GeocodedAddress>) {
        handleAddressResult(p1)
    }
    private fun handleAddressResult(result: Resource<GeocodedAddress>) {
        if (model.currentMode == MapFragmentMode.DELIVERY_POINT) {
            try {
                when (result) {
                    is Resource.Loading -> fragment.viewBinding.layoutMapBottomSheetDeliveryAddress.root.showLoading()
                    is Resource.Success -> {
                        val address = result.data
                        val deliveryInfo = address.zone?.deliveryInfo
                        // A missing zone or delivery info counts as unavailable; the wait time is
                        // passed through and may be null.
                        fragment.viewBinding.pinView.setWaitingStatus(deliveryInfo?.waitTime, deliveryInfo?.deliveryAvailable ?: false)
                        fragment.showDeliveryAddress(DeliveryAddress.Geocode(address))
                        // This logs both when availability is false and when it is unknown because
                        // the zone or info is null.
                        if (deliveryInfo?.deliveryAvailable != true) {
                            BaseAnalytics.perform { it.logNotDeliveryAddress() }
                        }
                    }
                    is Resource.Error -> {
                        fragment.viewBinding.pinView.setWaitingStatus(null, false)
                        fragment.showDeliveryAddress(null)
                        BaseAnalytics.perform { it.logNotDeliveryAddress() }
                    }
                }
            } catch (ignored: Exception) {
                // Any exception thrown while updating the views clears the shown address instead
                // of propagating.
                fragment.showDeliveryAddress(null)
            }
        }
    }
}
