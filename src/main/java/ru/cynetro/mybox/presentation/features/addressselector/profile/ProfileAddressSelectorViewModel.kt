/*
 * Loads the delivery addresses, marks the one matching the locally stored address, and exposes
 * results and one-shot navigation events as LiveData for the profile address selector. Each
 * request is an RxJava Single handed to the doTo helper, which feeds a Resource-typed LiveData, so
 * the fragment sees each request's progress and outcome in one stream. The list held in _addresses
 * is the shared state: removeAddressFromList trims it after a delete, while reload and refresh
 * rebuild it from the repository. A user update of type ADDRESS_OR_POINT raises refreshSignal.
 */
package ru.cynetro.mybox.presentation.features.addressselector.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import repository.AddressRepository
import repository.UserLocalRepository
import ru.cynetro.mybox.data.provider.user.UserUpdate
import ru.cynetro.mybox.data.provider.user.UserUpdateEmitter
import ru.cynetro.mybox.domain.models.Address
import ru.cynetro.mybox.domain.models.User
import ru.cynetro.mybox.domain.usecases.SetAddressUseCase
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.base.SingleLiveEvent
import ru.cynetro.mybox.presentation.base.UnitLiveEvent
import ru.cynetro.mybox.presentation.features.addressselector.AddressSelectorAdapter

class ProfileAddressSelectorViewModel(
    private val addressRepository: AddressRepository,
    private val setAddressUseCase: SetAddressUseCase,
    private val userLocalRepository: UserLocalRepository,
    userUpdateProvider: UserUpdateEmitter
) : BaseViewModel() {

    private val _addresses = MutableLiveData<Resource<List<AddressSelectorAdapter.Item>>>()
    val addresses get() = _addresses as LiveData<Resource<List<AddressSelectorAdapter.Item>>>

    private val _user = MutableLiveData<Resource<User>>()
    val user get() = _user as LiveData<Resource<User>>

    private val _dismissSignal = UnitLiveEvent()
    val dismissSignal get() = _dismissSignal as LiveData<Unit>

    private val _addressSelected = SingleLiveEvent<Address>()
    val addressSelected get() = _addressSelected as LiveData<Address>

    private val _removeAddressResult = MutableLiveData<Resource<String>>()
    val removeAddressResult get() = _removeAddressResult as LiveData<Resource<String>>

    private val _refreshSignal = UnitLiveEvent()
    val refreshSignal get() = _refreshSignal as LiveData<Unit>

    /**
     * Only ADDRESS_OR_POINT updates pass the filter; other user update types are dropped without a
     * signal.
     */
    init {
        userUpdateProvider.updates
            .filter { it.type == UserUpdate.Type.ADDRESS_OR_POINT }
            .subscribe { _refreshSignal.postCall() }
            .track()
    }

    private fun getDeliveryAddresses() {
        // Read once before the request, so the selected flag reflects the stored address at call
        // time.
        val currentAddress = userLocalRepository.address
        val single = addressRepository.getAddresses()
            .map { addresses ->
                // selected address first, the "add address" item last
                addresses.map { AddressSelectorAdapter.Item.AddressInfo(it, it.id != null && it.id == currentAddress?.id) }
                    .run { sortedWith(Comparator { o1, o2 -> o2.selected.compareTo(o1.selected) }) }
                    .plus(AddressSelectorAdapter.Item.AddressAdd)
            }
        // The list ends up as selected addresses first, other addresses in repository order, then
        // one add row. For example [A, B(current), C] becomes [B, A, C, AddressAdd]; an address
        // with a null id is never marked selected.
        single doTo _addresses
    }

    fun selectAddress(item: AddressSelectorAdapter.Item.AddressInfo) {
        // Tapping the already selected address sends no request.
        if (!item.selected) {
            setAddressUseCase.setDeliveryAddress(item.address) doTo _user
        }
    }

    fun removeAddress(item: AddressSelectorAdapter.Item.AddressInfo) {
        // An address without an id cannot be deleted, so no request is made.
        val addressId = item.address.id ?: return
        addressRepository.removeAddress(addressId)
            .toSingle { addressId }
            .doTo(_removeAddressResult)
    }

    fun removeAddressFromList(addressId: String) {
        // Does nothing unless the current value holds data. The add row survives because its cast
        // yields null, which never equals the id, and every row with a matching id is removed.
        _addresses.value?.dataOrNull()?.filter { (it as? AddressSelectorAdapter.Item.AddressInfo)?.address?.id != addressId }
            ?.run { _addresses.value = Resource.success(this) }
    }

    fun postAddressSelected(item: AddressSelectorAdapter.Item.AddressInfo) {
        // Assigned with setValue, so it must be called on the main thread, as the adapter
        // callbacks are.
        _addressSelected.value = item.address
    }

    fun reload() {
        getDeliveryAddresses()
    }

    fun refresh() {
        getDeliveryAddresses()
    }

    /**
     * Runs the request and posts its loading, result or error into [into].
     */
    private infix fun <T : Any> io.reactivex.Single<T>.doTo(into: MutableLiveData<Resource<T>>) = executeSingle(into)

    fun dismissScreen() {
        _dismissSignal.call()
    }
}
