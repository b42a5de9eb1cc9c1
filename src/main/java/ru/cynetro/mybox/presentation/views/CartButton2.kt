/*
 * A quantity stepper that shows a price button in its normal state and a minus, count and plus
 * layout while editing. Tapping the normal layout enters edit mode, and each change of the count
 * restarts two handler timers. One returns the view to normal after 2.5 s without changes. The
 * other reports the count 250 ms after the last change to the callback that matches the bound
 * model's type, so quick taps give one report. bind sets the model that decides price,
 * clickability, total display and the count limit, and it cancels pending timers; detaching also
 * cancels them.
 */
package ru.cynetro.mybox.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.CartButtonBinding
import app.ui.extensions.invisible
import app.ui.extensions.setPrice
import app.ui.extensions.setProductCount
import app.ui.extensions.setVisibleOrInvisible
import app.ui.extensions.visible
import ru.cynetro.mybox.domain.models.CartItem
import ru.cynetro.mybox.domain.models.CompositionItem
import ru.cynetro.mybox.domain.models.FavoriteItem
import ru.cynetro.mybox.domain.models.ProductShort
import ru.cynetro.mybox.domain.models.ProductType
import ru.cynetro.mybox.domain.models.RepeatedItem
import ru.cynetro.mybox.domain.models.common.Price
import ru.cynetro.mybox.utils.Vibration
import ru.mybox.app.R

class CartButton2 @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  /**
   * Inflating with attachToRoot set to true adds the layout as a child of this FrameLayout.
   */
  private val binding = CartButtonBinding.inflate(LayoutInflater.from(context), this, true)

  /**
   * enterEditMode acts only in NORMAL, so taps while editing do nothing, and the exit runnable
   * checks it before switching back.
   */
  private var state = State.NORMAL
  private var bindModel: BindModel? = null
  /**
   * Holds the shown quantity; setCount writes it and notifyCallback reports it.
   */
  private var count = 0
  /**
   * Kept so a pending exit can be removed before a new one is posted.
   */
  private var hideEditRunnable: Runnable? = null
  /**
   * Kept so a pending report can be removed when the count changes again.
   */
  private var commitRunnable: Runnable? = null

  var callbacks: Callbacks? = null

  init {
    binding.stateOne.setOnClickListener { enterEditMode() }
    binding.minusButton.setOnClickListener { decrement() }
    binding.plusButton.setOnClickListener { increment() }
  }

  private fun updateButtons() {
    // Without a positive limit from the model the count is capped at 100
    val maxCount = bindModel?.maxCount()?.takeIf { it > 0 } ?: 100
    // Minus looks disabled at zero, which matches the guard in decrement.
    if (count > 0) {
      binding.minusButton.setImageResource(R.drawable.ic_minus_circle)
    } else {
      binding.minusButton.setImageResource(R.drawable.ic_minus_circle_disable)
    }
    // For example, a limit of 3 and a count of 3 gives the disabled plus icon, and increment
    // ignores further taps.
    if (count < maxCount) {
      binding.plusButton.setImageResource(R.drawable.ic_plus_circle)
    } else {
      binding.plusButton.setImageResource(R.drawable.ic_plus_circle_disable)
    }
  }

  private fun enterEditMode() {
    if (state == State.NORMAL) {
      state = State.EDIT
      showEditLayout()
      // On a first tap with an empty count, one item is added at once, and increment schedules
      // both timers itself. Otherwise only the exit timer starts, because the count has not
      // changed.
      if (count == 0) {
        increment()
      } else {
        scheduleExitEdit()
      }
    }
  }

  private fun decrement() {
    if (count > 0) {
      count--
      setCount(count)
      // reset exit timer on every quantity change
      scheduleExitEdit()
      scheduleCommit()
      // Vibrates only when the count actually changed.
      Vibration.vibrate(context, Vibration.Type.ProductCartActionClicked)
    }
  }

  private fun increment() {
    // Uses the same cap as updateButtons; a cart item of type SERVICE gives 10.
    val maxCount = bindModel?.maxCount()?.takeIf { it > 0 } ?: 100
    if (count < maxCount) {
      count++
      setCount(count)
      // reset exit timer on every quantity change
      scheduleExitEdit()
      scheduleCommit()
      Vibration.vibrate(context, Vibration.Type.ProductCartActionClicked)
    }
  }

  fun setCount(count: Int) {
    this.count = count
    val model = bindModel
    // The total shows only for models that report showsTotal. It stays visible at zero for service
    // items.
    if (model != null && model.showsTotal()) {
      binding.countText.text = count.toString()
      binding.totalCountText.setProductCount(count)
      binding.totalCountText.setVisibleOrInvisible { count > 0 || bindModel?.serviceItem() == true }
    } else {
      binding.countText.text = count.toString()
      // Otherwise the total is cleared and hidden.
      binding.totalCountText.text = ""
      binding.totalCountText.invisible()
    }
    updateButtons()
  }

  private fun showEditLayout() {
    binding.stateOne.invisible()
    binding.stateTwo.visible()
  }

  private fun showNormalLayout() {
    binding.stateOne.visible()
    binding.stateTwo.invisible()
  }

  private fun scheduleExitEdit() {
    cancelExitEdit()
    // handler is null while the view is detached, so nothing is posted and the field becomes null.
    hideEditRunnable = this.handler?.let { handler ->
      Runnable {
        // This check makes a late run harmless if the state has already changed.
        if (state == State.EDIT) {
          state = State.NORMAL
          showNormalLayout()
        }
      }.also { handler.postDelayed(it, 2500L) }
    }
  }

  private fun cancelExitEdit() {
    hideEditRunnable?.let { runnable ->
      this.handler?.removeCallbacks(runnable)
    }
  }

  // Reports the count to the callbacks once changes pause for a moment
  private fun scheduleCommit() {
    cancelCommit()
    // Three taps 100 ms apart give one callback with the final count, 250 ms after the last tap.
    commitRunnable = this.handler?.let { handler ->
      Runnable { notifyCallback() }.also { handler.postDelayed(it, 250L) }
    }
  }

  private fun cancelCommit() {
    commitRunnable?.let { runnable ->
      this.handler?.removeCallbacks(runnable)
    }
  }

  private fun notifyCallback() {
    // Chooses the callback by model subtype; with no model bound, nothing is called.
    when (val model = bindModel) {
      is BindModel.ProductBindModel -> callbacks?.productCallback?.invoke(model.product, count)
      is BindModel.CartItemBindModel -> callbacks?.cartItemCallback?.invoke(model.item, count)
      is BindModel.CompositionBindModel -> callbacks?.compositionCallback?.invoke(model.item, count)
      is BindModel.FavoriteBindModel -> callbacks?.favoriteCallback?.invoke(model.item, count)
      is BindModel.RepeatedBindModel -> callbacks?.repeatedCallback?.invoke(model.item, count)
      else -> {}
    }
  }

  override fun onDetachedFromWindow() {
    // Removing both runnables stops them from firing after the view leaves the window.
    cancelCommit()
    cancelExitEdit()
    super.onDetachedFromWindow()

  }

  fun bind(bindModel: BindModel, count: Int) {
    // The model is assigned first, because setCount below reads it for the total and the limit.
    this.bindModel = bindModel
    binding.totalSumText.setPrice(bindModel.price())
    // Resetting the state and cancelling timers means a pending edit or report from a previous
    // model is dropped rather than applied to the new one.
    state = State.NORMAL
    showNormalLayout()
    cancelExitEdit()
    cancelCommit()
    setCount(count)
    // Models that are not clickable get a transparent background and no clicks, so they cannot
    // enter edit mode.
    binding.stateOne.isClickable = bindModel.clickable()
    binding.stateOne.setBackgroundResource(if (bindModel.clickable()) R.drawable.bg_outline_ripple else R.drawable.bg_outline_transparent)
  }

  /** Sets [callbacks]; the list holders call it in this form. */
  @JvmName("setCallbacksOf")
  fun setCallbacks(callbacks: Callbacks?) {
    this.callbacks = callbacks
  }

  fun bindCartItem(item: CartItem) {
    // Cart items take their count from their own quantity.
    bind(BindModel.CartItemBindModel(item), item.quantity)
  }

  fun bindCompositionItem(item: CompositionItem, count: Int) {
    bind(BindModel.CompositionBindModel(item), count)
  }

  fun bindFavoriteItem(item: FavoriteItem, count: Int) {
    bind(BindModel.FavoriteBindModel(item), count)
  }

  fun bindProductShort(item: ProductShort, count: Int) {
    bind(BindModel.ProductBindModel(item), count)
  }

  fun bindRepeatedItem(item: RepeatedItem, count: Int) {
    bind(BindModel.RepeatedBindModel(item), count)
  }

  /**
   * Adapts each domain type to a price, clickability, total display and a count limit. A null or
   * non-positive limit falls back to 100 in the view.
   */
  sealed class BindModel {
    abstract fun price(): Price
    abstract fun clickable(): Boolean
    abstract fun showsTotal(): Boolean
    open fun serviceItem(): Boolean = false
    abstract fun maxCount(): Int?

    class CartItemBindModel(val item: CartItem) : BindModel() {
      override fun price() = item.differentPrice
      override fun clickable() = item.product.activeAndAvailable && item.mutable
      override fun showsTotal() = true
      override fun serviceItem() = item.product.type == ProductType.SERVICE_ITEM
      // SERVICE gives 10. SERVICE_ITEM gives freeQuantity when blocked and freeQuantity + 1
      // otherwise, so 2 unblocked gives 3. A null quantity, or any other type, gives null, which
      // becomes 100.
      override fun maxCount(): Int? {
        val availableCount = when (item.product.type) {
          ProductType.SERVICE -> 10
          ProductType.SERVICE_ITEM -> {
            if (item.freeQuantityBlocked == true) {
              item.freeQuantity
            } else {
              item.freeQuantity?.plus(1)
            }
          }
          else -> null
        }
        return availableCount
      }
    }

    class CompositionBindModel(val item: CompositionItem) : BindModel() {
      /**
       * A missing price becomes Price.EMPTY.
       */
      override fun price() = item.price ?: Price.EMPTY
      override fun clickable() = true
      override fun showsTotal() = true
      override fun maxCount() = item.maxCount
    }

    class FavoriteBindModel(val item: FavoriteItem) : BindModel() {
      override fun price() = item.product.price
      override fun clickable() = item.product.activeAndAvailable && item.product.isSimple
      /**
       * The total is shown only when the item is clickable.
       */
      override fun showsTotal() = clickable()
      override fun maxCount(): Int? = null
    }

    class ProductBindModel(val product: ProductShort) : BindModel() {
      override fun price() = product.price
      override fun clickable() = product.activeAndAvailable && product.isSimple()
      override fun showsTotal() = clickable()
      override fun maxCount(): Int? = null
    }

    class RepeatedBindModel(val item: RepeatedItem) : BindModel() {
      override fun price() = item.product.price
      override fun clickable() = item.product.activeAndAvailable && item.product.isSimple
      override fun showsTotal() = clickable()
      override fun maxCount(): Int? = null
    }
  }

  /**
   * Every handler is optional; only the one that matches the bound model's type is invoked.
   */
  class Callbacks(
    val productCallback: ((ProductShort, Int) -> Unit)? = null,
    val cartItemCallback: ((CartItem, Int) -> Unit)? = null,
    val compositionCallback: ((CompositionItem, Int) -> Unit)? = null,
    val favoriteCallback: ((FavoriteItem, Int) -> Unit)? = null,
    val repeatedCallback: ((RepeatedItem, Int) -> Unit)? = null
  )

  /**
   * NORMAL shows stateOne and EDIT shows stateTwo.
   */
  enum class State {
    NORMAL,
    EDIT
  }
}
