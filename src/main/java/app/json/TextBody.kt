/*
 * Response body that decodes its stored bytes with the given charset on each getText call.
 */
package app.json

import java.nio.charset.Charset

class TextBody(private val charset: Charset, private val bytes: ByteArrayWrapper) : ResponseBody2 {
    override fun getText(): String {
        return String(bytes.bytes, charset)
    }
}
