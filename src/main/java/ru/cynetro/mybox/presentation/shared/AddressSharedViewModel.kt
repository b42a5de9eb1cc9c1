/*
 * Holds address-picking state shared between screens, with each value or command written to a
 * private SingleLiveEvent and exposed only as read-only LiveData. Each public method pushes one
 * value into its event. The Unit events (reset, city editor, address selected) carry no data and
 * only signal that something happened.
 */
package ru.cynetro.mybox.presentation.shared

import androidx.lifecycle.LiveData
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.domain.models.City
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.SingleLiveEvent
import ru.cynetro.mybox.presentation.features.map.GeocodedAddress

class AddressSharedViewModel : BaseViewModel() {

    private val cityData = SingleLiveEvent<City>()
    val city: LiveData<City> get() = cityData

    private val geocodedAddressData = SingleLiveEvent<GeocodedAddress>()
    val geocodedAddress: LiveData<GeocodedAddress> get() = geocodedAddressData

    private val addressIdData = SingleLiveEvent<String>()
    val addressId: LiveData<String> get() = addressIdData

    private val resetData = SingleLiveEvent<Unit>()
    val reset: LiveData<Unit> get() = resetData

    private val cityEditorData = SingleLiveEvent<Unit>()
    val cityEditor: LiveData<Unit> get() = cityEditorData

    private val addressSelectedData = SingleLiveEvent<Unit>()
    val addressSelected: LiveData<Unit> get() = addressSelectedData

    /**
     * Publishes the city first, then logs the city-select analytics event with the city's id.
     */
    fun selectCity(city: City) {
        cityData.value = city
        BaseAnalytics.logEvent { it.logCitySelect(city.id) }
    }

    fun selectAddress(addressId: String) {
        // Observers of the address-selected signal are notified before the new address id is
        // published, because the signal is set first.
        addressSelectedData.value = Unit
        addressIdData.value = addressId
    }

    fun resetAddress() {
        resetData.value = Unit
    }

    fun setGeocodedAddress(geocodedAddress: GeocodedAddress) {
        geocodedAddressData.value = geocodedAddress
    }

    fun openCityEditor() {
        cityEditorData.value = Unit
    }
}
