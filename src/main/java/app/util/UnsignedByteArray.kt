/*
 * Presents a ByteArray as a read-only collection of UnsignedByte, wrapping each element on demand
 * from the same storage rather than copying the array.
 */
package app.util

@JvmInline
internal value class UnsignedByteArray(val storage: ByteArray) : Collection<UnsignedByte> {
    operator fun get(index: Int): UnsignedByte = UnsignedByte(storage[index])

    override val size: Int
        get() = storage.size

    override fun isEmpty(): Boolean = storage.isEmpty()

    /**
     * Matches the raw byte, so UnsignedByte(-1) is found where the array holds 0xFF.
     */
    override fun contains(element: UnsignedByte): Boolean = storage.contains(element.data)

    /**
     * An empty elements collection gives true.
     */
    override fun containsAll(elements: Collection<UnsignedByte>): Boolean = elements.all { contains(it) }

    override fun iterator(): Iterator<UnsignedByte> = object : Iterator<UnsignedByte> {
        private var index = 0

        override fun hasNext(): Boolean = index < storage.size

        // Reads the current element, then advances the index; past the end it throws
        // NoSuchElementException carrying the index, as Iterator requires.
        override fun next(): UnsignedByte =
            if (index < storage.size) UnsignedByte(storage[index++])
            else throw NoSuchElementException(index.toString())
    }
}
