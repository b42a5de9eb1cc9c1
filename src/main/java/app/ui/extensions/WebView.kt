/*
 * Turns on JavaScript and DOM storage flags in a WebView's settings, one flag per function.
 */
package app.ui.extensions

import android.annotation.SuppressLint
import android.webkit.WebView

@SuppressLint("SetJavaScriptEnabled")
fun WebView.enableJavaScript() {
    settings.javaScriptEnabled = true
}

fun WebView.enableDomStorage() {
    settings.domStorageEnabled = true
}
