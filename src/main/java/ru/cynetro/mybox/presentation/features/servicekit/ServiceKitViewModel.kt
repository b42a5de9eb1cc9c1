/*
 * Holds the state of the service-kit sheet: the loaded cart item, the offer items chosen so far,
 * and whether checkout is allowed. loadServiceKit fetches the cart and picks the item by id.
 * updateQuantity edits the private selection list and then republishes it together with the
 * checkout flag.
 */
package ru.cynetro.mybox.presentation.features.servicekit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import repository.CartRepository
import ru.cynetro.mybox.domain.models.CartItem
import ru.cynetro.mybox.domain.models.CompositionGroup
import ru.cynetro.mybox.domain.models.CompositionItem
import ru.cynetro.mybox.domain.models.ProductCompositionItem
import ru.cynetro.mybox.domain.models.findItemByGroupAndId
import ru.cynetro.mybox.domain.models.itemById
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.Resource

class ServiceKitViewModel @Inject constructor(
    private val cartRepository: CartRepository,
) : BaseViewModel() {
    private val cartItemResultMutable = MutableLiveData<Resource<CartItem>>()
    val cartItemResult: LiveData<Resource<CartItem>> = cartItemResultMutable

    private val compositionItemsMutable = MutableLiveData<List<ProductCompositionItem>>()
    val compositionItems: LiveData<List<ProductCompositionItem>> = compositionItemsMutable

    private val canCheckoutMutable = MutableLiveData(false)
    val canCheckout: LiveData<Boolean> = canCheckoutMutable

    /**
     * Owned here, and the same list instance is published through compositionItems after each
     * change.
     */
    private val selectedItems = mutableListOf<ProductCompositionItem>()

    private fun getServiceKit(cartItemId: String) {
        val single = cartRepository.getCart()
            .map { it.itemById(cartItemId)!! }
        executeSingle(single, cartItemResultMutable)
    }

    fun loadServiceKit(cartItemId: String) {
        getServiceKit(cartItemId)
    }

    fun updateQuantity(group: CompositionGroup, item: CompositionItem, quantity: Int) {
        // For example, an entry at quantity 2 that is updated to 0 is removed, and if it was the
        // last entry, canCheckout turns false.
        val selectedItem = selectedItems.findItemByGroupAndId(group, item)

        if (selectedItem != null) {
            // Update selected item
            if (quantity > 0) {
                selectedItem.quantity = quantity
            } else {
                selectedItems.remove(selectedItem)
            }
        } else {
            // Add new selected item
            val newItem = ProductCompositionItem.create(group, item)
            selectedItems.add(newItem)
        }

        compositionItemsMutable.setValue(selectedItems)
        canCheckoutMutable.setValue(selectedItems.isNotEmpty())
    }
}
