package ru.cynetro.mybox.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Calls [callback] with the new text after each change; the watcher is remembered on the field so
 * that [clearTextListeners] can take it off again.
 */
fun EditText.onTextChanged(callback: (String) -> Unit) {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) = callback(s?.toString().orEmpty())
    }
    addTextChangedListener(watcher)
    watchers().add(watcher)
}

/** Takes off every watcher that [onTextChanged] put on this field. */
fun EditText.clearTextListeners() {
    watchers().onEach { removeTextChangedListener(it) }.clear()
}

@Suppress("UNCHECKED_CAST")
private fun EditText.watchers(): MutableList<TextWatcher> =
    getTag(ru.mybox.app.R.id.tag_text_watchers) as? MutableList<TextWatcher>
        ?: mutableListOf<TextWatcher>().also { setTag(ru.mybox.app.R.id.tag_text_watchers, it) }
