/*
 * Holds the decision logic for a bonus and promo-code block, while subclasses only render. Callers
 * pass a Type with the current values to updateBonuses and updatePromocode, and the chosen branch
 * calls exactly one display hook. CART and CHECKOUT share the same bonus rules, but their
 * promo-code rules call different hooks. ORDER shows only what was applied and hides the rest.
 */
package ru.cynetro.mybox.presentation.features.cart.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import ru.cynetro.mybox.domain.models.Promocode

abstract class CartAmountBonusesGroupViewBase @JvmOverloads constructor(
    context: Context,
    set: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, set, defStyleAttr) {

    enum class Type { CART, CHECKOUT, ORDER }

    /**
     * Consulted first by the cart and checkout bonus path, before the selection is looked at.
     */
    abstract fun getHideBonusesWhenNotAvailable(): Boolean
    abstract fun updateBonusesState(available: Int, isRegistered: Boolean)
    abstract fun showSelectedBonuses(selected: Int)
    abstract fun showSelectedBonusesWithEdit(selected: Int)
    abstract fun showPromocodeNormal()
    abstract fun showSelectedPromocode(promocode: Promocode)
    abstract fun showSelectedPromocodeWithEdit(promocode: Promocode)
    abstract fun setCallbacks(callbacks: BonusesCallbacks)
    abstract fun hideBonuses()
    abstract fun hidePromocode()

    /**
     * The when expression covers every Type, so each call reaches exactly one branch.
     */
    fun updateBonuses(
        type: Type,
        available: Int,
        selected: Int,
        isRegistered: Boolean
    ) = when (type) {
        Type.CART -> updateCartBonuses(available, selected, isRegistered)
        Type.CHECKOUT -> updateCheckoutBonuses(available, selected, isRegistered)
        Type.ORDER -> setOrderBonuses(selected)
    }

    fun updatePromocode(
        type: Type,
        promocode: Promocode?,
        isRegistered: Boolean
    ) = when (type) {
        Type.CART -> updateCartPromocode(promocode, isRegistered)
        Type.CHECKOUT -> updateCheckoutPromocode(promocode, isRegistered)
        Type.ORDER -> setOrderPromocode(promocode)
    }

    // --- CART ---

    private fun updateCartBonuses(
        available: Int,
        selected: Int,
        isRegistered: Boolean
    ) {
        // The checks are ordered. With available 0, selected 100 and hiding on, bonuses are
        // hidden; with hiding off, "- 100" is shown. With available 200 and selected 0, the choice
        // depends on isRegistered in the subclass.
        if (available <= 0 && getHideBonusesWhenNotAvailable()) hideBonuses()
        else if (selected > 0) showSelectedBonuses(selected)
        else updateBonusesState(available, isRegistered)
    }

    private fun updateCartPromocode(
        promocode: Promocode?,
        isRegistered: Boolean
    ) {
        // Cart uses the WithEdit hook, which in both shown subclasses hides the edit button.
        // Without a promo code, a user who is not registered gets no promo row at all.
        if (promocode != null) showSelectedPromocodeWithEdit(promocode)
        else if (isRegistered) showPromocodeNormal()
        else hidePromocode()
    }

    // --- CHECKOUT ---

    private fun updateCheckoutBonuses(
        available: Int,
        selected: Int,
        isRegistered: Boolean
    ) = updateCartBonuses(available, selected, isRegistered)

    private fun updateCheckoutPromocode(
        promocode: Promocode?,
        isRegistered: Boolean
    ) {
        // Checkout uses the plain hook, which leaves the edit button's visibility unchanged.
        if (promocode != null) showSelectedPromocode(promocode)
        else if (isRegistered) showPromocodeNormal()
        else hidePromocode()
    }

    // --- ORDER ---

    private fun setOrderBonuses(selected: Int) {
        // ORDER ignores the balance and registration. It shows a selection above zero and
        // otherwise hides the block.
        if (selected > 0) showSelectedBonusesWithEdit(selected)
        else hideBonuses()
    }

    private fun setOrderPromocode(promocode: Promocode?) {
        // A null promo code hides the row, whatever the registration state.
        if (promocode != null) showSelectedPromocodeWithEdit(promocode)
        else hidePromocode()
    }

    // --- callbacks ---

    class BonusesCallbacks(
        val clickBonusesSelect: (() -> Unit),
        val clickBonusesInfo: (() -> Unit),
        val clickPromocode: (() -> Unit)
    )
}
