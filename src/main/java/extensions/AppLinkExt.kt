package extensions

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens [appLink] (a messenger's own scheme, such as tg://) in the app that handles it, through a
 * chooser when [useChooser]. Throws when the link is missing or no installed app takes it, so the
 * caller can fall back to the web link.
 */
fun Context.openAppLink(appLink: String?, useChooser: Boolean = true) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(requireNotNull(appLink) { "no app link" }))
    requireNotNull(intent.resolveActivity(packageManager)) { "no app opens $appLink" }
    startActivity(if (useChooser) Intent.createChooser(intent, null) else intent)
}
