/*
 * Lists payment methods using two row layouts. getItemViewType picks the card layout when an item
 * has a paymentCard and the common layout otherwise. onCreateViewHolder builds the matching holder
 * and onBindViewHolder binds the item into it. Row clicks go to itemClickCallback and card
 * remove-button clicks go to removeCardCallback. Both start as no-ops until their setters are
 * called. removeCard changes the adapter's items list in place and refuses to remove a card whose
 * method is selected.
 */
package ru.cynetro.mybox.presentation.features.cart.payment

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PaymentMethodBinding
import app.ui.binding.PaymentMethodCardBinding
import ru.cynetro.mybox.domain.models.PaymentCard
import ru.cynetro.mybox.domain.models.PaymentMethod
import ru.cynetro.mybox.domain.models.PaymentType
import ru.cynetro.mybox.presentation.base.BaseListAdapter
import ru.cynetro.mybox.presentation.base.BaseViewHolder2
import ru.mybox.app.R

class PaymentMethodAdapter : BaseListAdapter<PaymentMethod, RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CommonViewHolder -> holder.bindItem(getItem(position))
            is CardViewHolder -> holder.bindItem(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_COMMON -> CommonViewHolder(parent)
            TYPE_CARD -> CardViewHolder(parent)
            else -> throw IllegalStateException("Unknown view type: $viewType")
        }
    }

    /**
     * For example, a cash method with no paymentCard gets TYPE_COMMON (0) and a CommonViewHolder,
     * while a saved card gets TYPE_CARD (1).
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position).paymentCard == null) TYPE_COMMON else TYPE_CARD

    /**
     * Empty default lambdas make clicks before setItemClickCallback a no-op instead of needing a
     * null check.
     */
    private var itemClickCallback: (PaymentMethod) -> Unit = { }

    private var removeCardCallback: (PaymentCard) -> Unit = { }

    fun setItemClickCallback(callback: (PaymentMethod) -> Unit) {
        itemClickCallback = callback
    }

    fun setRemoveCardCallback(callback: (PaymentCard) -> Unit) {
        removeCardCallback = callback
    }

    // Selected cards are never removed
    fun removeCard(cardId: String): Boolean {
        // Returns true only when a matching unselected card was found and removed. An unknown id
        // or a selected card returns false and leaves the list unchanged.
        val list = items
        // Rows without a paymentCard have a null id, and a null String? equals a non-null cardId
        // is false, so those rows never match. Only the first row with the id is considered.
        val card = list.firstOrNull { it.paymentCard?.id.equals(cardId) }
        if (card != null) {
            if (card.selected) {
                return false
            } else {
                list.remove(card)
                // The list was changed in place, so the whole list is redrawn without a diff.
                notifyDataSetChanged()
                return true
            }
        }
        return false
    }

    companion object {
        const val TYPE_COMMON = 0
        const val TYPE_CARD = 1
    }

    inner class CommonViewHolder(parent: ViewGroup) :
        BaseViewHolder2<PaymentMethodBinding, PaymentMethod>(parent, R.layout.item_payment_method_common) {

        override val binding: PaymentMethodBinding = PaymentMethodBinding.bind(itemView)

        init {
            binding.apply {
                itemView.setOnClickListener { onItemClick(this@PaymentMethodAdapter, this@CommonViewHolder, it) }
            }
        }

        override fun bind(binding: PaymentMethodBinding, item: PaymentMethod) = binding.run {

            // The check mark follows each item's selected flag, so after the list changes the
            // checks reflect the new selection.
            checkImage.isSelected = item.selected

            // Each named branch sets the visibility of the title and both logo images. A recycled
            // row therefore does not keep the layout of the method it showed before.
            when (item.paymentType) {
                PaymentType.CARD -> {
                    titleText.setText(R.string.payment_method_card_title)
                    titleText.isVisible = true
                    gpayImage.isVisible = false
                    ypayImage.isVisible = false
                }
                PaymentType.CARD_ONLINE -> {
                    // The CARD_ONLINE title depends on the whole list, not on this item alone.
                    titleText.setText(getOnlineTitleRes())
                    titleText.isVisible = true
                    gpayImage.isVisible = false
                    ypayImage.isVisible = false
                }
                PaymentType.CASH -> {
                    titleText.setText(R.string.payment_method_cash_title)
                    titleText.isVisible = true
                    gpayImage.isVisible = false
                    ypayImage.isVisible = false
                }
                PaymentType.GOOGLE_PAY -> {
                    titleText.isVisible = false
                    gpayImage.isVisible = true
                    ypayImage.isVisible = false
                }
                PaymentType.YANDEX_PAY -> {
                    titleText.isVisible = false
                    gpayImage.isVisible = false
                    ypayImage.isVisible = true
                }
                else -> {}
            }
        }

        private fun getOnlineTitleRes(): Int {
            // For example, [CARD_ONLINE, saved card] uses payment_method_card_online_title_2,
            // while [CARD_ONLINE, CASH] uses payment_method_card_online_title.
            val hasCards = items.any { it.paymentCard != null }
            return if (hasCards) {
                R.string.payment_method_card_online_title_2
            } else {
                R.string.payment_method_card_online_title
            }
        }

        //region listeners
        private fun onItemClick(adapter: PaymentMethodAdapter, holder: CommonViewHolder, view: View) {
            adapter.itemClickCallback(holder.item)
        }
        //endregion listeners
    }

    inner class CardViewHolder(parent: ViewGroup) :
        BaseViewHolder2<PaymentMethodCardBinding, PaymentMethod>(parent, R.layout.item_payment_method_card) {

        override val binding: PaymentMethodCardBinding = PaymentMethodCardBinding.bind(itemView)

        init {
            binding.apply {
                itemView.setOnClickListener { onItemClick(this@PaymentMethodAdapter, this@CardViewHolder, it) }
                // The remove button has its own listener, separate from the row click, so tapping
                // it reports removal instead of selection.
                removeButton.setOnClickListener { onRemoveClick(this@CardViewHolder, this@PaymentMethodAdapter, it) }
            }
        }

        override fun bind(binding: PaymentMethodCardBinding, item: PaymentMethod) = binding.run {
            checkImage.isSelected = item.selected
            // getItemViewType creates this holder only for items with a non-null paymentCard. For
            // any other item, ?.let would set the text to null.
            titleText.text = item.paymentCard?.let { PaymentCard.formattedCardTitle(it, itemView.resources, false) }
            numberText.text = item.paymentCard?.let { PaymentCard.maskedCardNumber(it, itemView.resources) }
        }

        //region listeners
        private fun onItemClick(adapter: PaymentMethodAdapter, holder: CardViewHolder, view: View) {
            adapter.itemClickCallback(holder.item)
        }
        private fun onRemoveClick(holder: CardViewHolder, adapter: PaymentMethodAdapter, view: View) {
            // Only reports the card to removeCardCallback and does not change the list itself.
            // Removing the row is done separately through removeCard, which may refuse a selected
            // card.
            holder.item.paymentCard?.let { adapter.removeCardCallback(it) }
        }
        //endregion listeners
    }

}
