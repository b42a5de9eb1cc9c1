/*
 * JSON integer item that stores every value as a Long and records whether it was created as
 * 64-bit.
 */
package app.json

import com.yandex.xplat.common.JSONItemKind
import com.yandex.xplat.common.toInt32
import com.yandex.xplat.common.toInt64

/**
 * The private constructor forces creation through ofInt or ofLong, which set isInt64 to false or
 * true; ofInt(5) stores 5L with isInt64 false.
 */
internal open class JsonInteger private constructor(private val value: Long, val isInt64: Boolean) : JsonItem(JSONItemKind.INTEGER) {

    open fun getValue(): Int {
        return value.toInt32()
    }

    open fun getLongValue(): Long {
        return value
    }

    companion object Factory {
        fun ofInt(value: Int): JsonInteger {
            return JsonInteger(value.toInt64(), false)
        }

        fun ofLong(value: Long): JsonInteger {
            return JsonInteger(value, true)
        }
    }
}
