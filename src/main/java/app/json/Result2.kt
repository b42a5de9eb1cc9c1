/*
 * Sealed result carrying either a value or a YSError.
 */
package app.json

import com.yandex.xplat.common.YSError

internal sealed class Result2<V> {
    /**
     * Two Values are equal when their held values are equal, and a null value hashes to 0.
     */
    class Value<V>(val value: V) : Result2<V>() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Value<*>) return false

            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            return value?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Value[${value}]"
        }
    }

    /**
     * Failure keeps default equality, so two Failures are equal only when they are the same
     * object.
     */
    class Failure<V>(val error: YSError) : Result2<V>() {
        override fun toString(): String {
            return "Error[${error.message}]"
        }
    }
}
