/*
 * Checks a string by parsing it with java.net.URI, then reparses the result as an Android Uri; any
 * exception along the way yields null instead of a Url.
 */
package app.json

import android.net.Uri
import java.net.URI

public object UriParser {
    public fun parse2(value: String): Url? {
        return try {
            val parsedAndValidUri = URI(value).toString()
            val androidUri = Uri.parse(parsedAndValidUri)

            UriString(androidUri)
        } catch(exception: Throwable) {
            null
        }
    }

}
