/*
 * Binds each CartItem of an order to one row made from the order_item layout. onCreateViewHolder
 * makes a holder per row, and onBindViewHolder takes the item at that position from the base list
 * adapter and passes it to the holder's onBind, which fills the row. The row shows the product and
 * its title, hides the content text, and takes its count, total weight and price from the item.
 */
package adapter

import android.view.ViewGroup
import app.ui.binding.OrderItemBinding
import app.ui.extensions.gone
import app.ui.extensions.setPrice
import app.ui.extensions.setProductCount
import app.ui.extensions.setProductWeight
import ru.cynetro.mybox.domain.models.CartItem
import ru.cynetro.mybox.presentation.base.BaseListAdapter
import ru.cynetro.mybox.presentation.base.BaseViewHolder2
import ru.mybox.app.R

/**
 * The lines of an order on its details screen: the product, how many, their weight and price.
 */
class OrderItemsAdapter : BaseListAdapter<CartItem, OrderItemsAdapter.OrderItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OrderItemViewHolder(parent)

    override fun onBindViewHolder(holder: OrderItemViewHolder, position: Int) = holder.bind(getItem(position))

    class OrderItemViewHolder(parent: ViewGroup) : BaseViewHolder2<OrderItemBinding, CartItem>(parent, R.layout.order_item) {
        override val binding: OrderItemBinding = OrderItemBinding.bind(itemView)

        override fun OrderItemBinding.onBind(item: CartItem) {
            productPreview.setProduct(item.product)
            titleText.text = item.product.title
            contentText.gone()
            countText.setProductCount(item.quantity)
            // The total weight is the per-unit weight times the quantity, so 0.25 and 3 give 0.75.
            weightText.setProductWeight(item.product.weight.toDouble() * item.quantity)
            priceText.setPrice(item.differentPrice)
        }
    }
}
