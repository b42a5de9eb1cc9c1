/*
 * Puts the given string on the system clipboard as a plain-text primary clip labelled payload,
 * replacing whatever clip was there.
 */
package app.actions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

class ClipboardCopierImpl(private val context: Context) : ClipboardCopier {
    override fun copyToClipboard(copyString: String) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("payload", copyString))
    }

    companion object
}
