/*
 * Holds the state of the address confirmation screen. applyBundle must run first: it keeps the
 * selection and publishes it through address or point. confirmAddress compares that selection with
 * the one stored in userRepository for the user's delivery type. It then either saves the new
 * choice through setAddressUseCase, with the result going to userResult via executeSingle, or
 * fires closeEvent. cancel only fires confirmEvent.
 */
package app.addressconfirm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import repository.UserLocalRepository
import ru.cynetro.mybox.domain.models.Address
import ru.cynetro.mybox.domain.models.DeliveryType
import ru.cynetro.mybox.domain.models.Point
import ru.cynetro.mybox.domain.models.User
import ru.cynetro.mybox.domain.usecases.SetAddressUseCase
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.base.UnitLiveEvent
import ru.cynetro.mybox.presentation.features.adressconfirm.AddressConfirmBundle

class AddressConfirmViewModel(
    private val userRepository: UserLocalRepository,
    private val setAddressUseCase: SetAddressUseCase
) : BaseViewModel() {

    private val _userResult = MutableLiveData<Resource<User>>()
    val userResult: LiveData<Resource<User>> = _userResult
    private val _address = MutableLiveData<Address>()
    val address: LiveData<Address> = _address
    private val _point = MutableLiveData<Point>()
    val point: LiveData<Point> = _point
    private val _confirmEvent = UnitLiveEvent()
    val confirmEvent: LiveData<Unit> = _confirmEvent
    private val _closeEvent = UnitLiveEvent()
    val closeEvent: LiveData<Unit> = _closeEvent

    /**
     * Set only by applyBundle; confirmAddress throws if it reaches this before the bundle was
     * applied.
     */
    private lateinit var addressConfirmBundle: AddressConfirmBundle

    fun applyBundle(addressConfirmBundle: AddressConfirmBundle) {
        this.addressConfirmBundle = addressConfirmBundle
        // The delivery address wins: pickupPoint is published only when deliveryAddress is null,
        // so at most one of address and point gets a value.
        addressConfirmBundle.deliveryAddress?.let {
            _address.value = it
        } ?: addressConfirmBundle.pickupPoint?.let {
            _point.value = it
        }
    }

    // Sends the selection only when it differs from the stored one, otherwise just closes
    fun confirmAddress() {
        // Any delivery type other than DELIVERY or PICKUP does nothing and emits no event.
        when (userRepository.user.deliveryType) {
            DeliveryType.DELIVERY -> {
                // A missing stored or selected value returns silently, with neither userResult nor
                // closeEvent, so the screen stays open.
                val currentAddress = userRepository.address ?: return
                val selectedAddress = addressConfirmBundle.deliveryAddress ?: return
                if (currentAddress.id != selectedAddress.id) {
                    executeSingle(setAddressUseCase.setDeliveryAddress(selectedAddress), _userResult)
                } else {
                    _closeEvent.call()
                }
            }
            DeliveryType.PICKUP -> {
                val currentPoint = userRepository.point ?: return
                val selectedPoint = addressConfirmBundle.pickupPoint ?: return
                if (currentPoint.id != selectedPoint.id) {
                    executeSingle(setAddressUseCase.setPickupPoint(selectedPoint), _userResult)
                } else {
                    _closeEvent.call()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Emits confirmEvent; closeEvent comes only from confirmAddress when the selection is
     * unchanged.
     */
    fun cancel() = _confirmEvent.call()
}
