/*
 * Parses a possibly null string as HTML, treating null as empty. On API 24 and newer it uses the
 * mode-taking overload with legacy mode.
 */
package app.ui.extensions

import android.os.Build
import android.text.Html
import android.text.Spanned

/**
 * Форматирует строку в html с учетом версии ОС
 */
fun String?.fromHtmlCompat() : Spanned {
    val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        android.text.Html.fromHtml(this ?: "", android.text.Html.FROM_HTML_MODE_LEGACY)
    } else {
        android.text.Html.fromHtml(this ?: "")
    }
    return result
}
