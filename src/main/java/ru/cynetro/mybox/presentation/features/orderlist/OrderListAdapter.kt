/*
 * Shows a paged list of orders. Each row contains a nested product list, and each view holder gets
 * its own OrderProductsLoopAdapter. Those adapters are kept in loopAdapters so that resetAdapters
 * can reset them all. Clicks set up once per holder read the order bound at click time and pass it
 * to the Callbacks given through setCallbacks. updateOrder replaces an order inside a loaded row
 * without submitting new paging data.
 */
package ru.cynetro.mybox.presentation.features.orderlist

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.OrderItemBinding2
import diff.OrderDiffCallback
import app.ui.extensions.blockTouchMove
import app.ui.extensions.formatDate
import app.ui.extensions.gone
import app.ui.extensions.setOrderStatusColor
import app.ui.extensions.setOrderStatusText
import app.ui.extensions.setPrice
import app.ui.extensions.setVisibleIf
import app.ui.extensions.visible
import ru.cynetro.mybox.domain.models.DeliveryType
import ru.cynetro.mybox.domain.models.Order
import ru.cynetro.mybox.domain.models.OrderWrapper
import ru.cynetro.mybox.domain.models.takeVisible
import ru.cynetro.mybox.presentation.base.BaseViewHolder2
import ru.mybox.app.R

class OrderListAdapter(diffCallback: OrderDiffCallback):
    PagingDataAdapter<OrderWrapper, OrderListAdapter.OrderViewHolder>(diffCallback.itemCallback()) {

    /**
     * Each new holder gets a fresh product adapter, which is recorded so that resetAdapters can
     * reach it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val productListAdapter = OrderProductsLoopAdapter()
        loopAdapters.add(productListAdapter)
        return OrderViewHolder(parent, productListAdapter)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Holders of a previous RecyclerView are not reused, so their product adapters are dropped.
        loopAdapters.clear()
    }

    /**
     * Only items already loaded into the snapshot are searched, and null placeholders never match.
     * The wrapper is changed in place and the row is rebound. For example, a match at index 3
     * rebinds row 3 only, and an id that is not loaded is ignored.
     */
    fun updateOrder(order: Order) {
        val itemIndex = snapshot().indexOfFirst { it?.order?.id == order.id }
        if (itemIndex == -1) return
        snapshot()[itemIndex]?.order = order
        notifyItemChanged(itemIndex)
    }

    override fun onBindViewHolder(
        holder: OrderViewHolder,
        position: Int
    ) {
        // A null placeholder leaves the holder showing whatever it was last bound to.
        getItem(position)?.let { holder.bind(it) }
    }

    fun setCallbacks(callbacks: Callbacks) {
        this.callbacks = callbacks
    }

    fun resetAdapters() {
        loopAdapters.forEach { it.reset() }
    }

    inner class OrderViewHolder(
        parent: ViewGroup,
        private val productListAdapter: OrderProductsLoopAdapter
    ) : BaseViewHolder2<OrderItemBinding2, OrderWrapper>(parent, R.layout.item_order) {
        override val binding: OrderItemBinding2 = OrderItemBinding2.bind(itemView)

        init {
            // The listeners are attached once per holder and read holder.item when clicked, so a
            // recycled holder reports its current order.
            itemView.setOnClickListener { onOrderClick(this, it) }
            binding.buttonLike.setOnClickListener { onPositiveRateClick(this, it) }
            binding.buttonDislike.setOnClickListener { onNegativeRateClick(this, it) }
            binding.buttonRepeat.setOnClickListener { onRepeatClick(this, it) }
            with(binding.productsRecyclerView) {
                // With no item animator, swapping products on rebind changes the list without
                // animating.
                itemAnimator = null
                adapter = productListAdapter
                blockTouchMove()
            }
        }

        override fun OrderItemBinding2.onBind(item: OrderWrapper) {
            val order = item.order
            // заголовок заказа
            title.text = itemView.context.getString(R.string.order_list_item_title, order.number)
            // сумма заказа
            sum.setPrice(order.amount?.total)
            // статус заказа
            status.setOrderStatusText(order)
            status.setOrderStatusColor(order)
            // доставка/самовывоз
            type.text = when(order.deliveryType) {
                DeliveryType.PICKUP -> itemView.context.getString(R.string.order_delivery_type_pickup)
                DeliveryType.DELIVERY -> itemView.context.getString(R.string.order_delivery_type_delivery)
                else -> ""
            }
            // время заказа
            datetime.text = order.createdAt.formatDate()
            // продукты в заказе
            val products =
                order.cartItems?.takeVisible()?.map { cartItem -> cartItem.product }
                    ?: emptyList()
            if (products.isNotEmpty()) {
                productsRecyclerView.visible()
                productListAdapter.setProducts(products)
            } else {
                productsRecyclerView.gone()
                productListAdapter.reset()
            }
            // The feedback and repeat controls are set on every bind, so a recycled row never
            // keeps the previous order's state.
            feedbackLayout.setVisibleIf { order.rateAvailable() }
            buttonRepeat.setVisibleIf { order.isFinished() }
        }

        private fun onOrderClick(holder: OrderViewHolder, view: View) {
            // Before setCallbacks is called, callbacks is null and every click is ignored.
            callbacks
                ?.orderCallback?.invoke(holder.item.order)
        }

        private fun onPositiveRateClick(holder: OrderViewHolder, view: View) {
            // true marks a positive rating, and the dislike button below sends false.
            callbacks
                ?.rateCallback?.invoke(holder.item.order, true)
        }

        private fun onNegativeRateClick(holder: OrderViewHolder, view: View) {
            callbacks
                ?.rateCallback?.invoke(holder.item.order, false)
        }

        private fun onRepeatClick(holder: OrderViewHolder, view: View) {
            callbacks
                ?.repeatCallback?.invoke(holder.item.order)
        }
    }

    /**
     * Groups the row actions. The order click and the repeat action get the order, and the rating
     * action also gets the like/dislike flag.
     */
    class Callbacks(
        val orderCallback: (Order) -> Unit,
        val rateCallback: (Order, Boolean) -> Unit,
        val repeatCallback: (Order) -> Unit,
    )

    private var callbacks: Callbacks? = null

    /**
     * Grows by one for every holder created and is cleared whenever the adapter is attached to a
     * RecyclerView.
     */
    private val loopAdapters: MutableList<OrderProductsLoopAdapter> = mutableListOf()
}
