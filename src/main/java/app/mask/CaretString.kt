/*
 * Pairs a text with a caret position and a gravity whose subtype decides which of the autoskip and
 * autocomplete flags can be true.
 */
package app.mask

data class CaretString(
    val string: String,
    val caretPosition: Int,
    val caretGravity: CaretGravity
) {
    sealed class CaretGravity {
        val isAutoskip: Boolean
            get() = if (this is Editable2) autoskipValue else false

        val isAutocomplete: Boolean
            get() = if (this is Locked) autocompleteValue else false

        class Editable2(val autoskipValue: Boolean) : CaretGravity()

        class Locked(val autocompleteValue: Boolean) : CaretGravity()
    }

    /**
     * Mirrors both the text and the caret: "abc" with caret 1 becomes "cba" with caret 2.
     */
    fun trimmed(): CaretString =
        CaretString(string.reversed(), string.length - caretPosition, caretGravity)
}
