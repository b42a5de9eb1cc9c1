/*
 * Tracks the promo code being typed and enables applying only while that text is non-empty. Apply
 * and retry both send the latest text to the repository and publish the outcome on one result
 * stream. Removal instead edits the separately held cart and does not touch that stream.
 */
package app.promocode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import repository.CartRepository
import ru.cynetro.mybox.domain.models.PromocodeData
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.Resource

class PromocodeViewModel(
    private val cartRepository: CartRepository,
    private val cartStore: app.cart.CartRepository
) : BaseViewModel() {

    private var promocodeText: String = ""

    private val promocodeResult = MutableLiveData<Resource<PromocodeData>>()
    fun promocodeResult(): LiveData<Resource<PromocodeData>> = promocodeResult

    private val canApply = MutableLiveData<Boolean>()
    fun applyEnabled(): LiveData<Boolean> = canApply

    fun onPromocodeChanged(text: String) {
        promocodeText = text
        // Empty text disables applying; any character enables it again.
        canApply.value = text.isNotEmpty()
    }

    private fun loadPromocode() {
        // Sends the text stored by the latest onPromocodeChanged call, not text passed in by the
        // caller.
        val single = cartRepository.getPromocode(promocodeText)
        // Every apply or retry writes into the same promocodeResult, so observers keep one
        // subscription across attempts.
        single.executeSingle(promocodeResult)
    }

    fun applyPromocode() {
        loadPromocode()
    }

    fun retry() {
        loadPromocode()
    }

    /**
     * Drops the applied code from the stored cart and its request; the next verify then prices the
     * cart without it.
     */
    fun removePromocode() {
        cartStore.updateCart(cartStore.getCart().copy(promocodes = null))
    }
}
