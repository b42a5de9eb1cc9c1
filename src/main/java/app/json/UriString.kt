/*
 * Url whose spec is the wrapped Android Uri's string form.
 */
package app.json

import android.net.Uri

class UriString(private val uri: Uri) : Url {
    override fun getSpec(): String {
        return uri.toString()
    }
}
