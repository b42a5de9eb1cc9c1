/*
 * Shows a list of rows of three kinds: a row for each pickup point, an "add point" row and a "not
 * available" row. getItemViewType maps each Item subclass to 0, 1 or 2. onCreateViewHolder turns
 * that number back into the matching holder, and onBindViewHolder casts the item to the type that
 * holder expects. Row clicks go to the Callbacks given through setCallbacks. Point rows hide each
 * optional text field when it has no value, then grey out points that are not available for
 * ordering.
 */
package ru.cynetro.mybox.presentation.features.pointsselector

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import androidx.core.content.ContextCompat

import app.ui.binding.FrameLayoutBinding
import app.ui.binding.LinearRootBinding2
import app.ui.binding.PointItemBinding
import app.ui.extensions.formatDistance
import app.ui.extensions.gone
import app.ui.extensions.visible

import ru.cynetro.mybox.domain.models.Point
import ru.cynetro.mybox.domain.models.scheduleMaxTimeInfo
import ru.cynetro.mybox.presentation.base.BaseListAdapter
import ru.cynetro.mybox.presentation.base.BaseViewHolder2
import ru.mybox.app.R

import java.util.Date

class PointsSelectorAdapter : BaseListAdapter<PointsSelectorAdapter.Item, RecyclerView.ViewHolder>() {
    /**
     * Until setCallbacks is called this stays null, and the safe calls in the click listeners make
     * clicks do nothing.
     */
    private var callbacks: Callbacks? = null

    fun setCallbacks(callbacks: Callbacks) {
        this.callbacks = callbacks
    }

    sealed class Item {
        class PointInfo(val point: Point, val selected: Boolean, val distance: Float?) : Item()
        object PointAdd : Item()
        object NotAvailable : Item()
    }

    class Callbacks(
        val pointInfoClick: (Item.PointInfo) -> Unit,
        val pointAddClick: () -> Unit
    )

    /**
     * These codes must stay in step with the branches in onCreateViewHolder. Because Item is
     * sealed, this when covers every subclass without an else branch.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is Item.PointInfo -> 0
            is Item.PointAdd -> 1
            is Item.NotAvailable -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold only because the holder was created for the view type of the item at this
        // same position. A holder of any other class is left unbound.
        when (holder) {
            is PointInfoViewHolder -> holder.bind(getItem(position) as Item.PointInfo)
            is PointAddViewHolder -> holder.bind(getItem(position) as Item.PointAdd)
            is NotAvailableViewHolder -> holder.bind(getItem(position) as Item.NotAvailable)
        }
    }

    /**
     * getItemViewType only returns 0, 1 or 2, so any other number means a view type that this
     * adapter did not produce.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> PointInfoViewHolder(parent)
            1 -> PointAddViewHolder(parent)
            2 -> NotAvailableViewHolder(parent)
            else -> throw IllegalStateException("Unknown view type = $viewType")
        }
    }

    inner class PointInfoViewHolder(parent: ViewGroup) : BaseViewHolder2<PointItemBinding, Item.PointInfo>(parent, R.layout.item_points_selector_point_info) {
        override val binding: PointItemBinding = PointItemBinding.bind(itemView)

        init {
            // `item` is read when the click happens, not when the listener is set, so a recycled
            // holder reports whatever it holds at that moment.
            itemView.setOnClickListener {
                callbacks?.pointInfoClick?.invoke(item)
            }
        }

        /**
         * Both colours are looked up once per holder and reused on every bind, where
         * bindAvailability switches between them.
         */
        private val textBlackColor = ContextCompat.getColor(itemView.context, R.color.text_black)
        private val textGreyColor = ContextCompat.getColor(itemView.context, R.color.text_grey_2)
        private val date = Date()

        /**
         * bindAvailability must run last. It overrides the check state set by bindSelected and
         * hides the distance and schedule views that earlier steps may have shown. For example, a
         * selected but unavailable point ends with the check unselected at 0.3 alpha.
         */
        override fun PointItemBinding.onBind(item: Item.PointInfo) {
            bindSelected(this, item.selected)
            bindName(this, item.point)
            bindAddress(this, item.point)
            bindDistance(this, item.distance)
            bindSchedule(this, item.point)
            bindScheduleInfo(this, item.point)
            bindAvailability(this, item.point)
        }

        private fun bindSelected(binding: PointItemBinding, selected: Boolean) {
            binding.imagePointCheck.isSelected = selected
        }

        private fun bindName(binding: PointItemBinding, point: Point) {
            binding.textPointTitle.text = point.name
        }

        private fun bindAddress(binding: PointItemBinding, point: Point) {
            // Both the text and the visibility are set on each branch, so a recycled holder never
            // keeps the previous row's address.
            if (point.address.isNullOrEmpty()) {
                binding.textPointAddress.text = ""
                binding.textPointAddress.gone()
            } else {
                binding.textPointAddress.text = point.address
                binding.textPointAddress.visible()
            }
        }

        private fun bindDistance(binding: PointItemBinding, distance: Float?) {
            // A null distance is passed on to formatDistance as well. A null or empty result hides
            // the view.
            val formattedDistance = formatDistance(distance, itemView.resources)
            if (formattedDistance.isNullOrEmpty()) {
                binding.textPointDistance.text = ""
                binding.textPointDistance.gone()
            } else {
                binding.textPointDistance.text = formattedDistance
                binding.textPointDistance.visible()
            }
        }

        private fun bindSchedule(binding: PointItemBinding, point: Point) {
            // The result is null when either point.schedule or its schedule field is null, and
            // both cases hide the view.
            val schedule = point.schedule?.schedule
            if (schedule.isNullOrEmpty()) {
                binding.textPointSchedule.text = ""
                binding.textPointSchedule.gone()
            } else {
                binding.textPointSchedule.text = schedule
                binding.textPointSchedule.visible()
            }
        }

        private fun bindScheduleInfo(binding: PointItemBinding, point: Point) {
            // The unavailable branch of bindAvailability leaves this view alone, so its visibility
            // comes only from here.
            val scheduleInfo = point.scheduleMaxTimeInfo(itemView.resources)
            if (scheduleInfo.isNullOrEmpty()) {
                binding.textPointScheduleInfo.text = ""
                binding.textPointScheduleInfo.gone()
            } else {
                binding.textPointScheduleInfo.text = scheduleInfo
                binding.textPointScheduleInfo.visible()
            }
        }

        private fun bindAvailability(binding: PointItemBinding, point: Point) {
            val pointAvailable = point.orderAvailable
            // This is set on every bind because holders are reused for both available and
            // unavailable points, and the listener set in init would otherwise leave the row
            // clickable.
            itemView.isClickable = pointAvailable

            if (!pointAvailable) {
                binding.imagePointCheck.isSelected = false
                binding.imagePointCheck.alpha = 0.3f
                binding.textPointTitle.setTextColor(textGreyColor)
                binding.textPointAddress.setTextColor(textGreyColor)
                binding.textPointDistance.gone()
                binding.textPointSchedule.gone()
                binding.textPointUnavailable.visible()
            } else {
                binding.imagePointCheck.alpha = 1f
                binding.textPointTitle.setTextColor(textBlackColor)
                binding.textPointAddress.setTextColor(textBlackColor)
                binding.textPointUnavailable.gone()
            }
        }
    }

    inner class PointAddViewHolder(parent: ViewGroup) : BaseViewHolder2<LinearRootBinding2, Item.PointAdd>(parent, R.layout.item_points_selector_point_add) {
        override val binding: LinearRootBinding2 = LinearRootBinding2.bind(itemView)

        /**
         * This row carries no data, so the callback takes no argument.
         */
        init {
            itemView.setOnClickListener {
                callbacks?.pointAddClick?.invoke()
            }
        }

        /**
         * The layout for this row is static, so there is nothing to bind.
         */
        override fun LinearRootBinding2.onBind(item: Item.PointAdd) {
        }
    }

    /**
     * This row has no click listener and binds nothing; it only stands in for an empty result.
     */
    inner class NotAvailableViewHolder(parent: ViewGroup) : BaseViewHolder2<FrameLayoutBinding, Item.NotAvailable>(parent, R.layout.item_points_selector_not_available) {
        override val binding: FrameLayoutBinding = FrameLayoutBinding.bind(itemView)
        override fun FrameLayoutBinding.onBind(item: Item.NotAvailable) {
        }
    }

    private companion object
}
