/*
 * Lists rate options as toggleable rows and keeps one multi-selection shared by every holder. A
 * click on a row adds its option to that selection or removes it, redraws the row so onBind can
 * show the check state, then hands the selection to the callback set by setCallback.
 */
package rateorder

import android.view.View
import android.view.ViewGroup
import app.ui.binding.RateOptionBinding
import ru.cynetro.mybox.domain.models.OrderRateOption
import ru.cynetro.mybox.presentation.base.BaseListAdapter
import ru.cynetro.mybox.presentation.base.BaseViewHolder2
import ru.mybox.app.R

class RateOptionAdapter : BaseListAdapter<OrderRateOption, RateOptionAdapter.RateOptionViewHolder>() {

    private var callback: ((List<OrderRateOption>) -> Unit)? = null
    /**
     * Membership is tested with equals, so two equal options count as one selection; the list
     * outlives any single holder across rebinding.
     */
    private val selected: ArrayList<OrderRateOption> = arrayListOf()

    override fun onBindViewHolder(holder: RateOptionViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RateOptionViewHolder {
        return RateOptionViewHolder(parent)
    }

    fun setCallback(callback: (List<OrderRateOption>) -> Unit) {
        this.callback = callback
    }

    inner class RateOptionViewHolder(
        parent: ViewGroup,
    ) : BaseViewHolder2<RateOptionBinding, OrderRateOption>(
        parent,
        R.layout.item_rate_option,
    ) {

        private val viewBinding: RateOptionBinding =
            RateOptionBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                onItemClick(this, it)
            }
        }

        override val binding: RateOptionBinding
            get() = viewBinding

        private fun onItemClick(holder: RateOptionViewHolder, view: View) {
            holder.toggleOption(holder.item)
        }

        private fun toggleOption(option: OrderRateOption) {
            if (!selected.contains(option)) {
                selected.add(option)
            } else {
                selected.remove(option)
            }
            val position = items.indexOf(option)
            notifyItemChanged(position)
            // The callback receives this same ArrayList, not a copy, so later toggles change the
            // list it was given.
            callback?.invoke(selected)
        }

        override fun RateOptionBinding.onBind(
            item: OrderRateOption
        ) {
            // The check state comes only from selection membership, so a recycled holder shows the
            // right state for its new item.
            rateOptionCheck.isSelected = selected.contains(item)
            rateOptionTitleText.text = item.title
        }
    }
}
