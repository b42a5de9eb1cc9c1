/*
 * Caret cursor that accepts indexes through caretPosition inclusive, whatever the gravity.
 */
package app.inputmask.format

import app.mask.CaretString

internal class EndCaretCursor(caretString: CaretString) : CaretCursor(caretString) {
  override val isCaretValid: Boolean
    get() = currentIndex <= caretString.caretPosition
}
