/*
 * Declares helpers to wrap a key and to convert string sets to and from one string.
 */
package app.inapp

interface StringSetCodec {
    fun wrapKey(key: String): String
    fun parseSet(data: String): Set<String>
    fun joinSet(set: Set<String>): String
}
