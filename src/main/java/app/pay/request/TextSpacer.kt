/*
 * Inserts spaces at the given positions of the original string to group characters.
 */
package app.pay.request

import com.yandex.xplat.common.substring

internal fun insertSpaces(str: String, spacers: List<Int>): String {
    var result = str
    // every inserted space shifts the following positions by one
    var offset = 0

    for (spacer in spacers) {
        // For "123456789012" with spacers 4 and 8: the first gives "1234 56789012", and the second
        // lands at 9, giving "1234 5678 9012".
        val intPos = spacer + offset
        // A position at or past the current end is skipped and does not shift the positions after
        // it.
        if (intPos < result.length) {
            result = substring(result, 0, intPos) + " " + substring(result, intPos, result.length)
            offset++
        }
    }

    return result
}
