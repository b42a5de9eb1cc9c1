/*
 * Holds the given byte array itself, not a copy.
 */
package app.json

public class ByteArrayWrapper(byteArray: kotlin.ByteArray) {
    public val bytes: kotlin.ByteArray = byteArray
}
