/*
 * Forwards movement-method and text changes straight to the wrapped TextView, applying each call
 * immediately.
 */
package app.text.binding

import android.text.method.MovementMethod
import android.widget.TextView
import bindings.TextViewApi

class TextViewController(
    private val textView: TextView
) : TextViewApi {

    override fun setMovementMethod(value: MovementMethod) {
        textView.movementMethod = value
    }

    override fun setText(value: CharSequence) {
        textView.text = value
    }
}
