/*
 * Carries a web view screen's navigation arguments, a required URL and a URL-loading override
 * flag, and rebuilds them from a Bundle.
 */
package app.webview

import android.os.Bundle
import androidx.navigation.NavArgs

data class WebViewArgs(val url: String, val overrideUrlLoading: Boolean) : NavArgs {

    override fun toString(): String =
        "WebViewFragmentArgs(url=$url, overrideUrlLoading=$overrideUrlLoading)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewArgs {
            bundle.classLoader = WebViewArgs::class.java.classLoader
            // A missing url key throws IllegalArgumentException; a present key holding null fails
            // the require below.
            val url: String? = if (bundle.containsKey("url")) {
                bundle.getString("url")
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            require(url != null){"Argument \"url\" is marked as non-null but was passed a null value."}
            // The flag is optional and defaults to true when the key is absent.
            val overrideUrlLoading: Boolean = if (bundle.containsKey("overrideUrlLoading")) {
                bundle.getBoolean("overrideUrlLoading")
            } else true
            return WebViewArgs(url, overrideUrlLoading)
        }
    }
}
