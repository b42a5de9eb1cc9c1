package wg

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import app.ui.extensions.gone
import app.ui.extensions.visible

/**
 * Shows the view (the app's [visible] under the name the pay SDK's views import).
 */
fun View.show() = visible()

/**
 * Removes the view from the layout (the app's [gone]).
 */
fun View.hide() = gone()

/**
 * The drawable [id]; it must exist.
 */
fun Context.requireDrawable(id: Int): Drawable = requireNotNull(ContextCompat.getDrawable(this, id))

/**
 * The drawable [id] in the view's context, or null.
 */
fun View.drawable(id: Int): Drawable? = ContextCompat.getDrawable(context, id)
