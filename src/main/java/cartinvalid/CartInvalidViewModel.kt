package cartinvalid

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import ru.cynetro.mybox.domain.models.Cart
import ru.cynetro.mybox.domain.models.CartInvalidBundle
import ru.cynetro.mybox.domain.models.itemById
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.UnitLiveEvent

/**
 * Holds the invalid items of one bundle while the sheet is open. Lines that have left the cart
 * (removed one by one, or all at once) drop out of the list; when none is left the sheet closes.
 */
class CartInvalidViewModel @Inject constructor() : BaseViewModel() {

    private val bundleData = MutableLiveData<CartInvalidBundle>()
    val bundleLiveData: LiveData<CartInvalidBundle> = bundleData

    private val close = UnitLiveEvent()
    val closeEvent: LiveData<Unit> = close

    private val updateCart = UnitLiveEvent()
    val updateCartEvent: LiveData<Unit> = updateCart

    /**
     * Only the first call takes the bundle, so a recreated view keeps the shrunk list.
     */
    fun setup(bundle: CartInvalidBundle) {
        if (bundleData.value == null) {
            bundleData.value = bundle
        }
    }

    fun setCart(cart: Cart) {
        val bundle = bundleData.value ?: return
        val left = bundle.items.filter { cart.itemById(it.cartItem.id) != null }
        if (left.isEmpty()) {
            close.call()
        } else if (left.size != bundle.items.size) {
            bundleData.value = CartInvalidBundle(left)
        }
    }

    fun cancel() {
        close.call()
    }

    /**
     * Asks the screen to remove every listed line from the cart; the updated cart then closes it.
     */
    fun removeAll() {
        updateCart.call()
    }
}
