package app.util

/**
 * -1 (0xFFFFFFFF) ranks above 0 as 4294967295.
 */
@JvmInline
internal value class UnsignedInt(val data: Int) : Comparable<UnsignedInt> {
    // Flipping the sign bit orders the values as unsigned
    override fun compareTo(other: UnsignedInt): Int =
        (data xor Int.MIN_VALUE).compareTo(other.data xor Int.MIN_VALUE)

    companion object
}
