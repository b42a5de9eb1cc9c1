package app.ui.extensions

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import ru.cynetro.mybox.domain.models.CartItem
import ru.cynetro.mybox.domain.models.ProductDetail
import ru.cynetro.mybox.domain.models.ProductShort
import ru.cynetro.mybox.domain.models.isAdds
import ru.cynetro.mybox.presentation.base.BaseBottomDialogFragment
import ru.cynetro.mybox.presentation.base.bottom.BottomSheetFooterBehavior
import ru.mybox.app.R

/**
 * Добавить bottom sheet footer
 */
fun CoordinatorLayout.addBottomSheetFooter(footer: View?) {

    // A null footer leaves the layout unchanged.
    if (footer == null) {
        return
    }

    // Elevation places the footer's shadow and drawing order above siblings with lower elevation.
    ViewCompat.setElevation(
        footer,
        resources.getDimension(R.dimen.dialog_bottom_float_elevation)
    )

    // The footer spans the full width and is anchored to the bottom of the CoordinatorLayout.
    val params = CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        gravity = Gravity.BOTTOM
        behavior = BottomSheetFooterBehavior<View>(
            BaseBottomDialogFragment.bottomSheetId
        )
    }

    addView(footer, params)
}

/**
 * Прячет клавиатуру
 */
fun View.hideKeyboard() {
    // The service is cast as nullable, so a missing service makes this a no-op.
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Устанавливает видимость в зависимости от условия
 */
fun View.setVisibleIf(predicate: () -> Boolean) {
    // GONE removes the view from layout, so the views around it shift into its place.
    if (predicate()) {
        visible()
    } else {
        gone()
    }
}

/**
 * Устанавливает видимость в зависимости от условия
 */
fun View.setVisibleOrInvisible(predicate: () -> Boolean) {
    // INVISIBLE keeps the view's space in layout, so the views around it do not move.
    if (predicate()) {
        visible()
    } else {
        invisible()
    }
}

/**
 * Фокусирует view и показывает клавиатуру
 */
private fun View.focusAndShowKeyboard() {
    // Focus is requested first because showSoftInput acts on the focused view.
    requestFocus()
    showKeyboard()
}

/**
 * Показывает клавиатуру
 */
fun View.showKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.showSoftInput(this, 0)
}

/**
 * Скрывает вью (GONE)
 */
fun View.gone() {
    visibility = View.GONE
}

/**
 * Делает вью невидимой
 */
fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * Показывает вью
 */
fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * С задержкой фокусирует view и показывает клавиатуру
 */
fun View.requestFocusAndShowKeyboard() {
    // Runs F_TIME (250 ms) later on the view's UI thread. If the view is not yet attached, the
    // action is queued until it is.
    postDelayed({ focusAndShowKeyboard() }, F_TIME)
}

/**
 * Устанавливает прозрачность вью в зависимости от активности айтема
 */
fun View.setAlphaByActive(item: CartItem) {
    // Inactive items are drawn at 30% opacity.
    alpha = if (item.product.active) 1.0f else 0.3f
}

/**
 * Устанавливает прозрачность вью в зависимости от активности айтема
 */
fun View.setAlphaByAvailability(product: ProductDetail) {
    alpha = if (product.activeAndAvailable) 1.0f else 0.3f
}

/**
 * Устанавливает прозрачность вью в зависимости от активности айтема
 */
fun View.setAlphaByAvailability(product: ProductShort) {
    alpha = if (product.activeAndAvailable) 1.0f else 0.3f
}

/**
 * Устанавливает кликабельность в зависимости от активности айтема
 */
fun View.setClickableIfActive(item: CartItem) {
    // Add-on products are never clickable, even when active. setOnClickListener turns clickability
    // back on, so call this after any listener is set.
    isClickable = item.product.active && !item.product.type.isAdds()
}

/**
 * Устанавливает кликабельность в зависимости от доступности/активности
 */
fun View.setClickableIfAvailable(product: ProductDetail) {
    // setOnClickListener turns clickability back on, so call this after any listener is set.
    isClickable = product.activeAndAvailable
}

/**
 * Устанавливает кликабельность в зависимости от доступности/активности
 */
fun View.setClickableIfAvailable(product: ProductShort) {
    isClickable = product.activeAndAvailable
}

private const val F_TIME = 250L
