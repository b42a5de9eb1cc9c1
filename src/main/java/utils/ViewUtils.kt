package utils

import android.view.View

/**
 * Shows the view when [visible], else removes it from the layout.
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * A value built on first use; the sheet's screens read their components through it.
 */
fun <T> simpleLazy(initializer: () -> T): Lazy<T> = lazy(initializer)
