/*
 * Wraps a single Byte and orders it as unsigned, so byte -1 (255) sorts above 1.
 */
package app.util

@JvmInline
internal value class UnsignedByte(val data: Byte) : Comparable<UnsignedByte> {
    // Compares as values in 0..255
    override fun compareTo(other: UnsignedByte): Int =
        (data.toInt() and 0xFF).compareTo(other.data.toInt() and 0xFF)

    companion object
}
