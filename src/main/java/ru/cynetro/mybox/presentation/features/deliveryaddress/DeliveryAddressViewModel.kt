/*
 * Saves or deletes a user's delivery address through AddressRepository and publishes the outcomes
 * as LiveData. A Geocode address is added as a new record and an Edit address updates its existing
 * record; in both cases the saved result is then passed to SetAddressUseCase, and the resulting
 * User goes to userLiveData. Deleting publishes the removed address id on addressIdLiveData. An
 * address with no location or no id returns at once without any LiveData update.
 */
package ru.cynetro.mybox.presentation.features.deliveryaddress

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import repository.AddressRepository
import ru.cynetro.mybox.data.remote.request.AddAddressRequest
import ru.cynetro.mybox.data.remote.request.EditAddressRequest
import ru.cynetro.mybox.domain.models.Address
import ru.cynetro.mybox.domain.models.User
import ru.cynetro.mybox.domain.usecases.SetAddressUseCase
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.features.map.DeliveryAddress

class DeliveryAddressViewModel(
    private val addressRepository: AddressRepository,
    private val setAddressUseCase: SetAddressUseCase
) : BaseViewModel() {

    private val userData = MutableLiveData<Resource<User>>()
    val userLiveData: LiveData<Resource<User>> get() = userData

    private val addressIdData = MutableLiveData<Resource<String>>()
    val addressIdLiveData: LiveData<Resource<String>> get() = addressIdData

    fun saveDeliveryAddress(
        address: DeliveryAddress,
        flat: String,
        porch: String,
        floor: String,
        comment: String,
        isPickup: Boolean
    ) {
        when (address) {
            is DeliveryAddress.Geocode -> {
                val geocodedAddress = address.address
                val location = geocodedAddress.location ?: return

                // For pickup, flat, porch and floor are sent as empty strings, while comment is
                // always sent.
                val request = AddAddressRequest(
                    geocodedAddress.cityId,
                    geocodedAddress.locality,
                    geocodedAddress.house,
                    geocodedAddress.street,
                    location,
                    if (isPickup) "" else flat,
                    if (isPickup) "" else porch,
                    if (isPickup) "" else floor,
                    comment,
                    isPickup
                )
                // flatMap runs setDeliveryAddress only after the add succeeds, with the address it
                // returns; if the add fails, the current delivery address is not changed.
                val saveAddressSingle = addressRepository.addAddress(request)
                    .flatMap { setAddressUseCase.setDeliveryAddress(it) }
                executeSingle(saveAddressSingle, userData)
            }

            is DeliveryAddress.Edit -> {
                val addressId = address.address.id ?: return
                val request =
                    EditAddressRequest(if (isPickup) "" else flat, if (isPickup) "" else porch, if (isPickup) "" else floor, comment, isPickup)
                val saveAddressSingle = addressRepository.editAddress(addressId, request)
                    .flatMap { setAddressUseCase.setDeliveryAddress(it) }
                executeSingle(saveAddressSingle, userData)
            }
        }
    }

    fun deleteAddress(address: Address) {
        val addressId = address.id ?: return
        // Once the removal completes, it is turned into a Single that emits the removed id, so
        // observers learn which address was removed.
        val deleteAddressSingle = addressRepository.removeAddress(addressId)
            .toSingle { addressId }
        executeSingle(deleteAddressSingle, addressIdData)
    }
}
