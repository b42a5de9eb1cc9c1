package views

import android.view.View

/**
 * Shows and hides views; a hidden view takes no space in the layout.
 */
object ViewVisibility {
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
