/*
 * Shows the price breakdown (food, delivery, saving, total) for a cart, a checkout or a placed
 * order, along with a bonuses and promocode block and, for orders, a receipt row. Callers wrap the
 * domain object in an AmountSource through bindCart, bindCheckout or bindOrder. bind stores it,
 * fills the prices, then passes bonus and promocode data to the active bonuses subview. bindUser
 * caches the user's balance and loyalty flag, so bonuses render the same whichever of the two
 * binds comes first. setReceiptAction or setBonusesCallbacks must pick the active subview first;
 * until then, bonus and promocode updates do nothing.
 */
package ru.cynetro.mybox.presentation.features.cart.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.ViewCartGroupAmountBinding
import app.ui.extensions.formatPrice
import app.ui.extensions.gone
import app.ui.extensions.setPrice
import app.ui.extensions.setVisibleIf
import app.ui.extensions.visible
import ru.cynetro.mybox.domain.models.Amount
import ru.cynetro.mybox.domain.models.Cart
import ru.cynetro.mybox.domain.models.DeliveryType
import ru.cynetro.mybox.domain.models.Order
import ru.cynetro.mybox.domain.models.Promocode
import ru.cynetro.mybox.domain.models.User
import ru.cynetro.mybox.domain.models.common.Price
import ru.cynetro.mybox.domain.models.common.isPositive
import ru.cynetro.mybox.remoteconfig.AppRemoteConfig
import ru.mybox.app.R

class CartAmountGroupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Gives carts and orders one shape for the view. Each subclass sets the bonusesType that tells
     * the bonuses subview which context it is drawn in.
     */
    sealed class AmountSource {
        abstract val amount: Amount
        abstract val bonusesType: CartAmountBonusesGroupViewBase.Type
        abstract fun isBonusesApplied(): Boolean
        abstract val promocode: Promocode?
        val bonuses: Int? get() = amount.bonuses

        class OrderSource(order: Order) : AmountSource() {
            /**
             * `!!` throws a NullPointerException when the order has no amount, so only orders that
             * carry an amount can be bound.
             */
            override val amount = order.amount!!
            /**
             * Only the first promocode is shown; a null or empty list gives null.
             */
            override val promocode: Promocode? = order.promocodes?.firstOrNull()
            override val bonusesType = CartAmountBonusesGroupViewBase.Type.ORDER
            private var bonusesApplied = false
            /**
             * A link is kept only for a successful order paid online; otherwise it is null, which
             * hides the receipt row and turns clicks into no-ops.
             */
            val receiptLink: String? = when (order.isSuccess() && order.isSuccessOnlinePayment()) {
                true -> order.receiptLink
                else -> null
            }
            override fun isBonusesApplied() = bonusesApplied
        }

        class CartSource(cart: Cart) : AmountSource() {
            override val amount = cart.amount!!
            override val promocode: Promocode? = cart.promocodes?.firstOrNull()
            override val bonusesType = CartAmountBonusesGroupViewBase.Type.CART
            private var bonusesApplied = false
            override fun isBonusesApplied() = bonusesApplied
        }

        class CheckoutSource(cart: Cart) : AmountSource() {
            override val amount = cart.amount!!
            override val promocode: Promocode? = cart.promocodes?.firstOrNull()
            override val bonusesType = CartAmountBonusesGroupViewBase.Type.CHECKOUT
            /**
             * Only the checkout source reports bonuses as applied; the order and cart sources
             * return false.
             */
            private val bonusesApplied = true
            override fun isBonusesApplied() = bonusesApplied
        }
    }

    private val binding =
        ViewCartGroupAmountBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Stays null until the first bind; the update helpers skip their work while it is null.
     */
    private var model: AmountSource? = null

    /**
     * Holds the user's bonus balance, with 0 standing in when the user has none.
     */
    private var bonuses: Int = 0
    private var loyaltyRegistered: Boolean = false

    /**
     * Holds whichever bonuses subview setReceiptAction or setBonusesCallbacks picked last.
     */
    private var bonusesGroupView: CartAmountBonusesGroupViewBase? = null

    /**
     * Reads the link from the current model when the click happens, so a later bind changes what
     * the listener opens. Non-order models and null links do nothing.
     */
    private fun onReceiptClicked(receiptAction: (link: String) -> Unit, view: View) {
        (model as? AmountSource.OrderSource)?.receiptLink?.let {
            receiptAction.invoke(it)
        }
    }

    /**
     * Passes both the user's balance and the bonus amount of the cart or order, with a missing
     * amount sent as 0.
     */
    private fun updateBonuses() {
        model?.let { model ->
            bonusesGroupView?.updateBonuses(
                model.bonusesType, bonuses, model.bonuses ?: 0, loyaltyRegistered
            )
        }
    }

    private fun updatePromocode() {
        model?.let { model ->
            bonusesGroupView?.updatePromocode(
                model.bonusesType, model.promocode, model.isBonusesApplied()
            )
        }
    }

    private fun updateReceipt() {
        // Local copies of the mutable properties let the `when` smart-cast model to each subclass.
        val model = model
        val binding = binding
        when (model) {
            is AmountSource.OrderSource -> binding.containerReceipt.setVisibleIf { model.receiptLink != null }
            is AmountSource.CartSource -> binding.containerReceipt.gone()
            is AmountSource.CheckoutSource -> binding.containerReceipt.gone()
            null -> Unit
        }
    }

    /**
     * The increase hint comes before the free-delivery hint. For example, an increase of 100 with
     * a free threshold of 1500 shows the increase text with both prices. With no positive increase
     * and a threshold of 1500, the free hint shows. With neither, the hint is cleared and hidden.
     * Pickup hides the whole row, and a null type leaves it as it was.
     */
    private fun setDelivery(user: User) {
        val binding = binding
        when (user.deliveryType) {
            DeliveryType.DELIVERY -> {
                binding.containerAmountDelivery.visible()
                val deliveryAddress = user.deliveryAddress
                val freeDeliveryPrice = deliveryAddress?.deliveryZone?.deliveryInfo?.freeDeliveryPrice
                val deliveryIncrease = deliveryAddress?.deliveryZone?.deliveryInfo?.increase
                when {
                    deliveryIncrease.isPositive -> {
                        binding.textViewAmountDeliveryHint.text = resources.getString(
                            R.string.cart_group_amount_delivery_hint_increase,
                            deliveryIncrease?.formatPrice(),
                            (freeDeliveryPrice ?: Price.EMPTY).formatPrice()
                        )
                        binding.textViewAmountDeliveryHint.visible()
                    }
                    freeDeliveryPrice.isPositive -> {
                        binding.textViewAmountDeliveryHint.text = resources.getString(
                            R.string.cart_group_amount_delivery_hint_free,
                            freeDeliveryPrice?.formatPrice()
                        )
                        binding.textViewAmountDeliveryHint.visible()
                    }
                    else -> {
                        binding.textViewAmountDeliveryHint.text = ""
                        binding.textViewAmountDeliveryHint.gone()
                    }
                }
            }
            DeliveryType.PICKUP -> {
                binding.containerAmountDelivery.gone()
            }
            null -> Unit
        }
    }

    fun bind(model: AmountSource) {
        this.model = model
        model.let {
            val eat = it.amount.amount
            val delivery = it.amount.delivery
            val saving = it.amount.saving
            val total = it.amount.total

            binding.textViewAmountEatPrice.setPrice(eat)
            binding.textViewAmountDeliveryPrice.setPrice(delivery)
            binding.textViewAmountSavingPrice.setPrice(saving)
            binding.textViewAmountTotalPrice.setPrice(total)

            binding.containerAmountEat.setVisibleIf { eat != null }
            // A saving row appears only for a positive saving, while the food and total rows only
            // need a non-null value.
            binding.containerAmountSaving.setVisibleIf { saving.isPositive }
            binding.containerAmountTotal.setVisibleIf { total != null }

            // Only orders switch between the single order price and the detail block; for carts
            // and checkouts these views are left unchanged. For example, food 500 with no
            // delivery, saving, bonuses or promocode gives hasDetails false, so only the total is
            // shown.
            if (model is AmountSource.OrderSource) {
                // Without anything to break down, only the order price is shown
                val hasDetails = eat.isPositive &&
                        (delivery.isPositive || saving.isPositive || (this.model?.bonuses ?: 0) > 0 || this.model?.promocode != null)

                binding.textViewAmountOrderPrice.setPrice(total)
                binding.textViewAmountOrderPrice.setVisibleIf { !hasDetails }
                binding.containerAmountDetails.setVisibleIf { hasDetails }
            }
        }
        // Runs after the model is stored, because each helper reads this.model.
        updateBonuses()
        updatePromocode()
        updateReceipt()
    }

    /**
     * Refreshes bonuses and delivery only; the promocode display still depends on the last bind.
     */
    fun bindUser(user: User) {
        this.bonuses = user.bonuses ?: 0
        this.loyaltyRegistered = user.isRegisteredInLoyaltyProgram
        setDelivery(user)
        updateBonuses()
    }

    /**
     * Also selects the classic bonuses subview without giving it callbacks, and hides the
     * new-style one.
     */
    fun setReceiptAction(receiptAction: (link: String) -> Unit) {
        binding.containerReceipt.setOnClickListener { onReceiptClicked(receiptAction, it) }

        binding.cartAmountBonusesGroupView.also {
            bonusesGroupView = it
            it.visible()
        }
        binding.cartAmountBonusesGroupView2.gone()
    }

    fun setBonusesCallbacks(bonusesCallbacks: CartAmountBonusesGroupViewBase.BonusesCallbacks) {
        // A remote config flag chooses which of the two bonuses subviews gets the callbacks and
        // becomes visible.
        if (AppRemoteConfig.cartAmountNewStyleEnabled.value) {
            binding.cartAmountBonusesGroupView2.also {
                it.setCallbacks(bonusesCallbacks)
                bonusesGroupView = it
            }
            binding.cartAmountBonusesGroupView.gone()
            binding.cartAmountBonusesGroupView2.visible()
        } else {
            binding.cartAmountBonusesGroupView.also {
                it.setCallbacks(bonusesCallbacks)
                bonusesGroupView = it
            }
            binding.cartAmountBonusesGroupView.visible()
            binding.cartAmountBonusesGroupView2.gone()
        }
    }

    /**
     * Each call wraps the object in a new source, so bindCheckout always marks bonuses as applied
     * and bindCart never does.
     */
    fun bindCart(cart: Cart) = bind(AmountSource.CartSource(cart))

    fun bindCheckout(cart: Cart) = bind(AmountSource.CheckoutSource(cart))

    fun bindOrder(order: Order) = bind(AmountSource.OrderSource(order))

    /**
     * The checkout's names for bindCheckout and bindUser.
     */
    fun setCart(cart: Cart) = bindCheckout(cart)

    fun setUser(user: User) = bindUser(user)
}
