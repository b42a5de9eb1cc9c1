/*
 * Like and dislike states keyed by the integer used in XML; fromValue returns null for any number
 * other than 1 or 0.
 */
package ru.cynetro.mybox.presentation.views

enum class LikeButtonType(val value: Int) {
    LIKE(1),
    DISLIKE(0);

    companion object {
        fun fromValue(value: Int): LikeButtonType? {
            for (type in values()) {
                if (type.value == value) {
                    return type
                }
            }
            return null
        }
    }
}
