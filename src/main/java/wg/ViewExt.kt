package wg

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat

/**
 * Shows the view.
 */
fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Removes the view from the layout.
 */
fun View.hide() {
    visibility = View.GONE
}

/**
 * The drawable [id]; it must exist.
 */
fun Context.requireDrawable(id: Int): Drawable = requireNotNull(ContextCompat.getDrawable(this, id))

/**
 * The drawable [id] in the view's context, or null.
 */
fun View.drawable(id: Int): Drawable? = ContextCompat.getDrawable(context, id)
