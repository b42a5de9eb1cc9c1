/*
 * Converts a nullable Color into an Android color int, adding a leading hash when it is missing,
 * and falls back to null or a caller default.
 */
package ru.cynetro.mybox.domain.models.common

import android.graphics.Color as AndroidColor

fun Color?.parseAsColorOrNull(): Int? {
    if (this == null) return null
    return try {
        val startsHashChar = colorHex.startsWith("#")
        if (startsHashChar) {
            AndroidColor.parseColor(colorHex)
        } else {
            AndroidColor.parseColor("#$colorHex")
        }
    } catch (e: Exception) {
        // A malformed hex string makes parseColor throw, which ends here as null.
        null
    }
}

fun Color?.parseAsColor(defaultColor: Int = AndroidColor.WHITE) = parseAsColorOrNull() ?: defaultColor
