/*
 * Shows a list of OrderCancelReason rows in which at most one can be selected. A row click goes
 * through onItemClick to selectReason, which updates the adapter-wide selectedReason and redraws
 * the old and new rows. It then reports the selection, possibly null, to the callback set with
 * setOnReasonSelected. bind marks a row's check image as selected when its reason equals
 * selectedReason.
 */
package app.orders.cancel

import android.view.View
import android.view.ViewGroup
import app.ui.binding.CancelReasonBinding
import ru.cynetro.mybox.domain.models.OrderCancelReason
import ru.cynetro.mybox.presentation.base.BaseListAdapter
import ru.cynetro.mybox.presentation.base.BaseViewHolder2
import ru.mybox.app.R

class CancelReasonAdapter : BaseListAdapter<OrderCancelReason, CancelReasonAdapter.CancelReasonViewHolder>() {

    inner class CancelReasonViewHolder(parent: ViewGroup) : BaseViewHolder2<CancelReasonBinding, OrderCancelReason>(
        parent,
        R.layout.item_cancel_reason
    ) {

        override val binding: CancelReasonBinding = CancelReasonBinding.bind(itemView)

        init {
            itemView.setOnClickListener(::onItemClick)
        }

        override fun bind(binding: CancelReasonBinding, item: OrderCancelReason) {
            binding.apply {
                checkImage.isSelected = item == selectedReason
                titleText.setText(item.titleRes)
            }
        }

        // Selecting the already selected reason clears the selection
        private fun selectReason(cancelReason: OrderCancelReason) {
            // Positions come from indexOf, so a reason no longer in items gives -1 and its row is
            // not redrawn. When the clicked reason was already selected, both indexes point to the
            // same row.
            val oldSelectedIndex = selectedReason?.let { items.indexOf(it) } ?: -1
            val newSelectedIndex = items.indexOf(cancelReason)
            if (cancelReason == selectedReason) {
                selectedReason = null
            } else {
                selectedReason = cancelReason
            }

            if (oldSelectedIndex >= 0) {
                notifyItemChanged(oldSelectedIndex)
            }
            if (newSelectedIndex >= 0) {
                notifyItemChanged(newSelectedIndex)
            }
            // The callback runs after the rows are refreshed and receives null when the click
            // cleared the selection. Nothing is reported if no callback was set.
            onReasonSelected?.invoke(selectedReason)
        }

        private fun onItemClick(view: View) {
            val item = this.item
            selectReason(item)
        }
    }

    private var selectedReason: OrderCancelReason? = null
    private var onReasonSelected: ((cancelReason: OrderCancelReason?) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CancelReasonViewHolder(parent)

    override fun onBindViewHolder(holder: CancelReasonViewHolder, position: Int) = holder.bindItem(getItem(position))

    fun setOnReasonSelected(callback: (cancelReason: OrderCancelReason?) -> Unit) {
        this.onReasonSelected = callback
    }
}
