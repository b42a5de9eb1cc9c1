/*
 * Resolves a color resource through ResourcesCompat with a null theme, so no theme attributes are
 * applied on any API level.
 */
package app.ui.extensions

import android.content.res.Resources
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat

/**
 * Получить цвет из ресурсов
 */
fun Resources.getColorCompat(@ColorRes color: Int): Int {
    return ResourcesCompat.getColor(this, color, null)
}
