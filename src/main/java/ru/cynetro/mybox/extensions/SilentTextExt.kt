package ru.cynetro.mybox.extensions

import android.widget.EditText

/**
 * Puts text into the field only when it differs from what it shows (so an equal value fires no
 * text watcher) and leaves the cursor at its end.
 */
fun EditText.setTextSilently(value: String) {
    if (text.toString() == value) return
    setText(value)
    setSelection(text.length)
}
