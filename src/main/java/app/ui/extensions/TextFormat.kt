/*
 * Formats values for display: distances in meters or kilometers, prices with space-grouped
 * thousands and an optional ruble sign, whole-text clickable spans, and dp-to-pixel conversion.
 * The price formatters build a new DecimalFormat on each call with fixed separators. Both
 * formatPrice and formatInteger's default add the ruble sign.
 */
package app.ui.extensions

import android.content.Context
import android.content.res.Resources
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlin.math.roundToInt
import ru.cynetro.mybox.domain.models.common.Price
import ru.mybox.app.R

/**
 * Формат вывода расстояния
 */
fun formatDistance(distance: Float?, resources: Resources): String? {
    return distance?.let {
        // For example, 850.4 passes 850 to the meter string. 1500 passes 1.5 as a Float to the km
        // string, so how it is shown depends on that resource's format pattern.
        if (it < 1000) {
            // меньше 1 км.
            resources.getString(R.string.address_selector_points_distance_m, it.roundToInt())
        } else {
            // 1+ км
            resources.getString(R.string.address_selector_points_distance_km, it / 1000)
        }
    }
}

/**
 * Возвращает кликабельную строку
 */
fun String.makeClickableSpan(context: Context, callback: () -> Unit): SpannableString {
    val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            callback()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // These are set after super, so they override the default link color and underline.
            ds.color = ContextCompat.getColor(context, R.color.text_black)
            ds.isUnderlineText = true
        }
    }

    val spannableString = SpannableString(this)
    // The span covers the whole string. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either
    // edge outside the span.
    spannableString.setSpan(clickableSpan, 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannableString
}

/**
 * Формат цены
 */
fun formatDecimal(decimal: Double, addRubIso: Boolean): String {
    val c = DecimalFormatSymbols.getInstance().apply {
        this.groupingSeparator = ' '
        this.decimalSeparator = '.'
    }
    // For example, 1234567.891 becomes "1 234 567.89", or "1 234 567.89 ₽" with the sign. Fraction
    // digits are optional, up to two, and rounded half-even by default.
    val formatterDouble = DecimalFormat(if (addRubIso) "#,###.## \u20bd" else "#,###.##", c)
    return formatterDouble.format(decimal)
}

/**
 * Формат цены
 */
fun formatInteger(integer: Int, addRubIso: Boolean = true,): String {
    val c = DecimalFormatSymbols.getInstance().apply {
        this.groupingSeparator = ' '
        this.decimalSeparator = '.'
    }
    val formatterDouble = DecimalFormat(if (addRubIso) "#,###.## \u20bd" else "#,###.##", c)
    return formatterDouble.format(integer)
}

/**
 * Формат цены
 */
fun Price.formatPrice(): String {
    return formatInteger(this.value, true)
}

/**
 * Adding 0.5 before truncation rounds to the nearest pixel for positive values; for example, 10dp
 * at density 2.625 gives 26.75, which becomes 26. It uses the system display metrics, not a
 * Context's.
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/**
 * The JvmName avoids a JVM signature clash with the Int.dpToPx extension, which also compiles to a
 * static dpToPx(int).
 */
@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = dp.dpToPx()
