/*
 * Reports the soft keyboard showing and hiding to a Listener by watching window insets on the
 * parent of a fragment view, and fires only when the state flips.
 */
package ru.cynetro.mybox.utils

import android.view.View
import androidx.fragment.app.Fragment

class KeyboardHandler(val listener: Listener) {

    interface Listener {
        fun onKeyboardShown()
        fun onKeyboardHidden()
    }

    private var keyboardVisible = false

    private fun onKeyboardVisibilityChanged(visibility: Boolean) {
        if (visibility) {
            listener.onKeyboardShown()
        } else {
            listener.onKeyboardHidden()
        }
    }

    private fun setKeyboardVisible(keyboardVisible: Boolean) {
        // The state starts as hidden, so no callback fires until the keyboard first counts as
        // shown.
        if (this.keyboardVisible != keyboardVisible) {
            this.keyboardVisible = keyboardVisible
            onKeyboardVisibilityChanged(keyboardVisible)
        }
    }

    fun attach(fragment: Fragment, view: View? = null) {
        val contentView = (view ?: fragment.view)?.parent as? View
        // The keyboard counts as shown once the bottom inset reaches 20% of screen height, e.g. a
        // 2000 px screen gives a 400 px threshold.
        val keyboardTriggerHeight = (fragment.resources.displayMetrics.heightPixels * KEYBOARD_TRIGGER_KOEF).toInt()
        contentView?.setOnApplyWindowInsetsListener { _, insets ->
            setKeyboardVisible(insets.systemWindowInsetBottom >= keyboardTriggerHeight)
            // The insets are returned as received, so later handlers still get them.
            insets
        }
    }

    companion object {
        private const val KEYBOARD_TRIGGER_KOEF = 0.2
    }
}
