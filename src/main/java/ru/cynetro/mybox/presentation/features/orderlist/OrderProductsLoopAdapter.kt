/*
 * Shows order products in a `RecyclerView` that scrolls itself one pixel every 10 ms, like an
 * endless ticker. Attaching to a `RecyclerView` or calling `setProducts` posts a tick. When the
 * items overflow the screen, that tick appends a copy of the first product and starts the
 * interval. Each time the first item leaves view, `rotateItems` drops it and appends the next, so
 * the list length stays fixed while scrolling continues. `scrollDisposable` and the in-place
 * `products` list are the shared state, and `cancelLoopScroll` or `reset` stop the timer.
 */
package ru.cynetro.mybox.presentation.features.orderlist

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.loadImage
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.ui.binding.ProductCardBinding as ItemOrderProductBinding
import ru.cynetro.mybox.domain.models.ProductDetail
import ru.cynetro.mybox.domain.models.common.parseAsColor
import ru.cynetro.mybox.presentation.base.BaseViewHolder2
import ru.mybox.app.R

class OrderProductsLoopAdapter : RecyclerView.Adapter<OrderProductsLoopAdapter.ProductViewHolder>() {

    private val products = mutableListOf<ProductDetail>()
    private var scrollDisposable: Disposable? = null
    private var recyclerView: RecyclerView? = null
    /**
     * A single `Runnable` instance is kept so `removeCallbacks` can cancel a pending tick before a
     * new one is posted.
     */
    private val loopScrollTick = Runnable { tickLoopScroll() }

    // Looping only makes sense when the items do not all fit on screen.
    private fun canLoopScroll(): Boolean {
        // For example, with 5 products and the last visible position at 2, 2 < 4 so looping
        // starts. A visibility helper returns -1 when there is no attached `LinearLayoutManager`.
        return products.isNotEmpty() && computeLastVisiblePosition() < itemCount - 1
    }

    private fun setupLoopScrolling() {
        // Any running timer and pending tick are cleared first, so repeated calls never stack two
        // scroll loops.
        scrollDisposable?.dispose()
        recyclerView?.removeCallbacks(loopScrollTick)
        // The tick is posted rather than run directly, so it executes after the pending layout
        // pass and the visibility queries see real positions.
        recyclerView?.post(loopScrollTick)
    }

    private fun tickLoopScroll() {
        if (canLoopScroll()) {
            // The copy of the first item at the end lets the tail flow straight into the head. For
            // example, [A,B,C] becomes [A,B,C,A].
            products.add(products[0])
            notifyItemInserted(itemCount - 1)
            scrollDisposable = Observable.interval(0, 10, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Because of `observeOn`, scrolling and adapter changes happen on the main
                    // thread.
                    recyclerView?.scrollBy(1, 0)
                    // A first visible position above 0 means item 0 has scrolled fully off the
                    // left edge.
                    if (computeFirstVisiblePosition() > 0) {
                        rotateItems()
                    }
                }, {
                    it.printStackTrace()
                })
        }
    }

    // Drops the scrolled-away first item and appends the next one to the end.
    private fun rotateItems() {
        // For example, [A,B,C,A] loses A and then appends the new head B, giving [B,C,A,B]. The
        // count stays at 4.
        products.removeAt(0)
        products.add(products[0])
        notifyItemRemoved(0)
        notifyItemInserted(itemCount - 1)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(products[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        return ProductViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        setupLoopScrolling()
    }

    class ProductViewHolder(parent: ViewGroup) :
        BaseViewHolder2<ItemOrderProductBinding, ProductDetail>(parent, R.layout.item_order_product) {
        override val binding: ItemOrderProductBinding = ItemOrderProductBinding.bind(itemView)

        /**
         * Loads the product image and tints the card with the product's parsed colour.
         */
        override fun ItemOrderProductBinding.onBind(item: ProductDetail) {
            productImage.loadImage(item.imageUrl)
            cardView.setCardBackgroundColor(item.color.parseAsColor())
        }
    }

    private fun computeFirstVisiblePosition(): Int {
        return (recyclerView?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1
    }

    private fun computeLastVisiblePosition(): Int {
        return (recyclerView?.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: -1
    }

    /**
     * Stops only the timer; the list keeps any appended copies.
     */
    fun cancelLoopScroll() {
        scrollDisposable?.dispose()
    }

    /**
     * Stops scrolling before emptying the list, so a tick cannot index into an empty `products`.
     */
    fun reset() {
        scrollDisposable?.dispose()
        products.clear()
        notifyDataSetChanged()
    }

    fun setProducts(products: List<ProductDetail>) {
        this.products.clear()
        this.products.addAll(products)
        notifyDataSetChanged()
        // Restarts the loop for the new data, since whether it overflows the screen may have
        // changed.
        setupLoopScrolling()
    }

    companion object
}
