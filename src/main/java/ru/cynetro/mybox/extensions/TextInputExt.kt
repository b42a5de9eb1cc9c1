package ru.cynetro.mybox.extensions

import android.view.inputmethod.EditorInfo
import android.widget.EditText

/**
 * The keyboard's action key reads "done" and runs [action].
 */
fun EditText.onDoneClick(action: () -> Unit) {
    imeOptions = EditorInfo.IME_ACTION_DONE
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            action()
            true
        } else {
            false
        }
    }
}

/**
 * A one-line text field whose keyboard action key closes the keyboard.
 */
fun EditText.setupTextInput() {
    setSingleLine()
    setDoneAction()
}
