package ru.cynetro.mybox.utils.browser

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a page (e.g. a payment gateway's) in the device's browser, outside the app.
 */
object Browser {
    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
