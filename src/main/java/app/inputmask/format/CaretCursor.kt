/*
 * Reads a CaretString's text one char at a time from currentIndex, and reports whether reading is
 * still before or at the caret. Subclasses can override both checks and nextChar.
 */
package app.inputmask.format

import app.mask.CaretString

internal open class CaretCursor(
  protected val caretString: CaretString,
  protected var currentIndex: Int = 0,
) {
  open val isCaretValid: Boolean
    get() {
      // With caretPosition 3, Editable2 allows indexes 0 to 2 and Locked allows indexes 0 to 3.
      return when (caretString.caretGravity) {
        is CaretString.CaretGravity.Editable2 -> currentIndex < caretString.caretPosition
        is CaretString.CaretGravity.Locked -> currentIndex <= caretString.caretPosition || currentIndex == 0 && caretString.caretPosition == 0
      }
    }

  open val hasNextChar: Boolean
    get() = currentIndex < caretString.caretPosition

  open fun nextChar(): Char? {
    if (currentIndex >= caretString.string.length) {
      return null
    }

    val char = caretString.string.toCharArray()[currentIndex]
    currentIndex += 1

    return char
  }
}
