/*
 * Backs a screen where the user picks either a delivery address or a pickup point. The current
 * mode lives in selectorModeData, and applySelectorMode publishes it and then loads the matching
 * list. Lists, selection results and removals are handed as Singles to executeSingle together with
 * the Resource LiveData that should receive them. One-shot events ask the view to refresh the
 * address or pickup list, report a chosen address, or react when a user update of type
 * ADDRESS_OR_POINT comes in.
 */
package ru.cynetro.mybox.presentation.features.addressselector

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.yandex.mapkit.geometry.Point as MapPoint
import app.ui.extensions.distanceBetween
import app.ui.extensions.toLocation
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import repository.AddressRepository
import repository.PointsRepository
import repository.UserLocalRepository
import ru.cynetro.mybox.data.provider.location.UserLocationProvider
import ru.cynetro.mybox.data.provider.user.UserUpdate
import ru.cynetro.mybox.data.provider.user.UserUpdateEmitter
import ru.cynetro.mybox.domain.models.Address
import ru.cynetro.mybox.domain.models.DeliveryType
import ru.cynetro.mybox.domain.models.User
import ru.cynetro.mybox.domain.usecases.SetAddressUseCase
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.base.SingleLiveEvent
import ru.cynetro.mybox.presentation.base.UnitLiveEvent
import ru.cynetro.mybox.presentation.features.pointsselector.PointsSelectorAdapter
import app.mybox.core.SessionManager

/**
 * userUpdateProvider has no val because it is only used in init to subscribe to updates.
 */
class AddressSelectorViewModel(
    private val sessionProvider: SessionManager,
    private val addressRepository: AddressRepository,
    private val pointsRepository: PointsRepository,
    private val setAddressUseCase: SetAddressUseCase,
    private val userLocalRepository: UserLocalRepository,
    private val userLocationProvider: UserLocationProvider,
    userUpdateProvider: UserUpdateEmitter
) : BaseViewModel() {

    /**
     * Stays null until initSelectorMode or restoreSelectorMode runs, which is why getSelectorMode
     * returns a nullable mode.
     */
    private val selectorModeData = MutableLiveData<AddressSelectorFragment.SelectorMode>()
    val selectorModeLive: LiveData<AddressSelectorFragment.SelectorMode> = selectorModeData

    private val addressesData = MutableLiveData<Resource<List<AddressSelectorAdapter.Item>>>()
    val addressesLive: LiveData<Resource<List<AddressSelectorAdapter.Item>>> = addressesData

    private val pickupPointsData = MutableLiveData<Resource<List<PointsSelectorAdapter.Item>>>()
    val pickupPointsLive: LiveData<Resource<List<PointsSelectorAdapter.Item>>> = pickupPointsData

    private val userData = MutableLiveData<Resource<User>>()
    val userLive: LiveData<Resource<User>> = userData

    /**
     * Both refresh triggers carry no data; the pickup one is also fired from loadPickupPoints when
     * there is no saved point yet.
     */
    private val addressesRefreshTrigger = UnitLiveEvent()
    val addressesRefresh: LiveData<Unit> = addressesRefreshTrigger

    private val pickupRefreshTrigger = UnitLiveEvent()
    val pickupRefresh: LiveData<Unit> = pickupRefreshTrigger

    /**
     * A SingleLiveEvent, so a chosen address is delivered once and is not saved anywhere by this
     * class.
     */
    private val selectedAddressEvent = SingleLiveEvent<Address>()
    val selectedAddressLive: LiveData<Address> = selectedAddressEvent

    private val addressRemovedData = MutableLiveData<Resource<String>>()
    val addressRemovedLive: LiveData<Resource<String>> = addressRemovedData

    private val userUpdateTrigger = UnitLiveEvent()
    val userUpdate: LiveData<Unit> = userUpdateTrigger
    
    /**
     * Only updates of type ADDRESS_OR_POINT get through the filter, and each one fires userUpdate
     * once; the subscription is passed to track.
     */
    init {
        val observable = userUpdateProvider.updates
        val filter = observable.filter { it.type == UserUpdate.Type.ADDRESS_OR_POINT }
        val d1 = filter.subscribe { userUpdateTrigger.postCall() }
        track(d1)
    }

    /**
     * Maps the stored delivery type to a mode, for example PICKUP gives PICKUP_POINT and starts
     * loadPickupPoints; any other value falls back to the delivery list.
     */
    fun initSelectorMode() {
        val delivery = userLocalRepository.deliveryType
        applySelectorMode(
            when (delivery) {
                DeliveryType.DELIVERY -> AddressSelectorFragment.SelectorMode.DELIVERY_ADDRESS
                DeliveryType.PICKUP -> AddressSelectorFragment.SelectorMode.PICKUP_POINT
                else-> AddressSelectorFragment.SelectorMode.DELIVERY_ADDRESS
            }
        )
    }

    /**
     * Reapplies the current mode even when it is unchanged, so the list for that mode is loaded
     * again.
     */
    fun restoreSelectorMode() {
        applySelectorMode(getSelectorMode() ?: AddressSelectorFragment.SelectorMode.DELIVERY_ADDRESS)
    }

    fun switchToDelivery() {
        // The check means a tap on the tab that is already active does not reload its list.
        if (getSelectorMode() != AddressSelectorFragment.SelectorMode.DELIVERY_ADDRESS) {
            applySelectorMode(AddressSelectorFragment.SelectorMode.DELIVERY_ADDRESS)
        }
    }

    fun switchToPickup() {
        if (getSelectorMode() != AddressSelectorFragment.SelectorMode.PICKUP_POINT) {
            applySelectorMode(AddressSelectorFragment.SelectorMode.PICKUP_POINT)
        }
    }

    private fun applySelectorMode(selectorMode: AddressSelectorFragment.SelectorMode) {
        // The mode is published before loading starts, so the doOnSuccess check in
        // loadPickupPoints sees the mode the load was started for.
        selectorModeData.value = selectorMode
        when (selectorMode) {
            AddressSelectorFragment.SelectorMode.DELIVERY_ADDRESS -> loadAddresses()
            AddressSelectorFragment.SelectorMode.PICKUP_POINT -> loadPickupPoints()
        }

    }

    fun selectAddress(addressInfo: AddressSelectorAdapter.Item.AddressInfo) {
        // Only emits the address; unlike selectDeliveryAddress it sends no request.
        selectedAddressEvent.value = addressInfo.address
    }

    fun selectDeliveryAddress(addressInfo: AddressSelectorAdapter.Item.AddressInfo) {
        // An address that is already selected is skipped, so it is not sent to the use case again.
        if (!addressInfo.selected) {
            val single = setAddressUseCase.setDeliveryAddress(addressInfo.address)
            executeSingle(single, userData)
        }
    }

    fun selectPickupPoint(pointInfo: PointsSelectorAdapter.Item.PointInfo) {
        if (!pointInfo.selected) {
            val single = setAddressUseCase.setPickupPoint(pointInfo.point)
            executeSingle(single, userData)
        }
    }

    fun removeAddress(addressInfo: AddressSelectorAdapter.Item.AddressInfo) {
        // An address without an id cannot be removed, so the call does nothing.
        val id = addressInfo.address.id ?: return
        val single = addressRepository.removeAddress(id)
            .toSingle {
                id
            }
        executeSingle(single, addressRemovedData)
    }

    /**
     * Returns early if no address list has loaded yet.
     */
    fun removeAddressFromList(addressId: String) {
        // just exclude address from current list
        val currentList = addressesData.value?.dataOrNull() ?: return
        val filteredList = currentList.filter {
            val infoAddress = (it as? AddressSelectorAdapter.Item.AddressInfo)?.address
            // Items that are not AddressInfo give a null address, and null != addressId is true,
            // so AddressAdd stays in the list.
            infoAddress?.id != addressId
        }
        addressesData.value = Resource.success(filteredList)
    }

    private fun getSelectorMode(): AddressSelectorFragment.SelectorMode? = selectorModeData.value


    fun triggerAddressesRefresh() {
        addressesRefreshTrigger.call()
    }

    fun triggerPickupRefresh() {
        pickupRefreshTrigger.call()
    }

    private fun loadAddresses() {
        val selectedAddress = userLocalRepository.address
        if (sessionProvider.isLoggedIn()) {
            // Logged-in users get the server list. An address counts as selected only if it has an
            // id equal to the saved address id, so two null ids never match.
            val created: Single<List<AddressSelectorAdapter.Item>> =
                addressRepository.getAddresses().map { addresses ->
                    val converted: List<AddressSelectorAdapter.Item.AddressInfo> =
                        addresses.map { address ->
                            val selected = address.id != null && address.id == selectedAddress?.id
                            AddressSelectorAdapter.Item.AddressInfo(address, selected)
                        }
                    // selected address goes first
                    val sorted: List<AddressSelectorAdapter.Item.AddressInfo> =
                        converted.sortedWith { o1, o2 -> compareValues(o2.selected, o1.selected) }
                    sorted.plus(AddressSelectorAdapter.Item.AddressAdd)
                }
            executeSingle(created, addressesData)
        } else {
            // Logged out, the list is built locally: the saved address marked selected, then
            // AddressAdd. If no address is saved, listOfNotNull leaves only AddressAdd.
            val list: List<AddressSelectorAdapter.Item> =
                listOfNotNull<AddressSelectorAdapter.Item>(
                    selectedAddress?.let { AddressSelectorAdapter.Item.AddressInfo(it, true) },
                    AddressSelectorAdapter.Item.AddressAdd
                )
            addressesData.value = Resource.success(list)
        }
    }

    private fun loadPickupPoints() {
        val selectedPoint = userLocalRepository.point

        val single: Single<List<PointsSelectorAdapter.Item>> =
            pointsRepository.getPickupPoints()
                .map { pickupPoints ->
                    pickupPoints.filter { it.orderAvailable || it.id == selectedPoint?.id }
                }
                .map { pickupPoints ->
                    when {
                        pickupPoints.isEmpty() -> listOf(PointsSelectorAdapter.Item.NotAvailable)
                        // Only the saved point is listed, not the other filtered points. For
                        // example, with three available points and saved point S the result is
                        // [PointInfo(S, true, distance), PointAdd].
                        selectedPoint != null -> {
                            val currentLocation: Location? = getCurrentLocation()
                            val mapPoint: MapPoint? = selectedPoint.mapPoint
                            val dynamicPoint = mapPoint.toLocation()
                            // The distance is a nullable Float between the saved point's map
                            // position and the last known location.
                            val distance: Float? = distanceBetween(dynamicPoint, currentLocation)
                            val pickUpPoint: PointsSelectorAdapter.Item.PointInfo = PointsSelectorAdapter.Item.PointInfo(selectedPoint, true, distance)
                            val pointItems: List<PointsSelectorAdapter.Item> = listOf(
                                pickUpPoint,
                                PointsSelectorAdapter.Item.PointAdd
                            )
                            pointItems
                        }
                        else -> listOf(PointsSelectorAdapter.Item.PointAdd)
                    }
                }.observeOn(AndroidSchedulers.mainThread())
        val doOnSuccess = single.doOnSuccess {
            // With no saved point the list is only PointAdd, and the map opens at once to choose
            // one; a saved point (or NotAvailable) is shown in the list instead.
            if (it.first() is PointsSelectorAdapter.Item.PointAdd &&
                getSelectorMode() == AddressSelectorFragment.SelectorMode.PICKUP_POINT
            ) pickupRefreshTrigger.call()
        }
        executeSingle(doOnSuccess, pickupPointsData)
    }

    /**
     * Returns the provider's last known location, which loadPickupPoints treats as nullable.
     */
    private fun getCurrentLocation() = userLocationProvider.getLastLocation()
}
