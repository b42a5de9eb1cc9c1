package bindings

import android.text.method.MovementMethod

/**
 * The parts of a TextView that callers may set without holding the view itself.
 */
interface TextViewApi {
    fun setMovementMethod(value: MovementMethod)

    fun setText(value: CharSequence)
}
