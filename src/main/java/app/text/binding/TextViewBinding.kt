/*
 * Holds pending text for a TextView and applies it on update. Null hides the view; otherwise the
 * text is set and the view is shown.
 */
package app.text.binding

import android.widget.TextView
import bindings.TextBinding
import views.ViewVisibility

class TextViewBinding(
    private val textView: TextView
) : TextBinding {

    var text: String? = null
        private set

    override fun update() {
        if (text == null) {
            ViewVisibility.hide(textView)
        } else {
            textView.text = text
            ViewVisibility.show(textView)
        }
    }

    override fun bindText(value: String?) {
        text = value
    }
}
