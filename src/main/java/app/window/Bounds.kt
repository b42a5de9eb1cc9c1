package app.window

import android.graphics.Rect

/**
 * A representation of the [Rect](android.graphics.Rect) class that does not have mutable state.
 * Contains logic around instantiating itself from the platform class and creating an equivalent
 * instance of [Rect](android.graphics.Rect) easily by calling the provided functions.
 */
class Bounds(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int
) {
    /**
     * Copies the four ints, so later changes to rect do not affect this instance.
     */
    constructor(rect: Rect) : this(rect.left, rect.top, rect.right, rect.bottom)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match required, so only Bounds instances with the same four values compare
        // equal.
        if (javaClass != other?.javaClass) return false

        other as Bounds

        if (left != other.left) return false
        if (top != other.top) return false
        if (right != other.right) return false
        return bottom == other.bottom
    }

    /**
     * Equal bounds give equal hashes. Example: Bounds(1, 2, 3, 4) gives ((1*31+2)*31+3)*31+4 =
     * 31810.
     */
    override fun hashCode(): Int {
        var result = left
        result = 31 * result + top
        result = 31 * result + right
        result = 31 * result + bottom
        return result
    }

    /**
     * Checks if the bounds are empty. The bounds are empty if both the width and the height are 0.
     */
    fun isEmpty(): Boolean = height == 0 && width == 0

    /**
     * The height of the bounds
     */
    val height: Int
        get() = bottom - top

    /**
     * The width of the bounds
     */
    val width: Int
        get() = right - left

    /**
     * Provides a conversion from [Bounds] to [Rect].
     */
    fun toRect(): Rect = Rect(left, top, right, bottom)

    /**
     * Example: Bounds(1, 2, 3, 4) prints "Bounds { [1,2,3,4] }".
     */
    override fun toString(): String {
        return this::class.java.simpleName + " { " +
                "[" +
                "$left," +
                "$top," +
                "$right," +
                "$bottom" +
                "]" +
                " }"
    }
}
