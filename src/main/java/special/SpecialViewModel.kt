package special

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import repository.SpecialRepository
import repository.UserLocalRepository
import ru.cynetro.mybox.data.remote.request.CartRequest
import ru.cynetro.mybox.domain.models.ProductShort
import ru.cynetro.mybox.domain.models.SpecialDetail
import ru.cynetro.mybox.domain.models.User
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.base.SingleLiveEvent
import ru.cynetro.mybox.presentation.base.UnitLiveEvent

/**
 * The special sheet: loads the special's details, opens a product, and shows the cart footer
 * while the cart holds something.
 */
class SpecialViewModel(
    private val specialRepository: SpecialRepository,
    private val userLocalRepository: UserLocalRepository,
) : BaseViewModel() {

    private val specialStateMutable = MutableLiveData<Resource<SpecialDetail>>()
    val specialState: LiveData<Resource<SpecialDetail>> = specialStateMutable

    private val productClick = SingleLiveEvent<String>()
    val productClickEvent: LiveData<String> = productClick

    private val openCart = UnitLiveEvent()
    val openCartEvent: LiveData<Unit> = openCart

    private val visibility = MutableLiveData<Boolean>()
    val visibilityEvent: LiveData<Boolean> = visibility

    /** The user kept on the device, whose delivery terms the cart button shows. */
    val user: User
        get() = userLocalRepository.user

    fun loadSpecial(specialId: String) {
        specialRepository.getSpecialDetail(specialId).executeSingle(specialStateMutable)
    }

    fun openProduct(product: ProductShort) {
        productClick.value = product.id
    }

    /** The footer with the cart button shows once the cart holds an item. */
    fun updateCartRequest(cartRequest: CartRequest) {
        val hasItems = !cartRequest.items.isNullOrEmpty()
        if (visibility.value != hasItems) visibility.value = hasItems
    }

    fun checkout() {
        openCart.call()
    }
}
