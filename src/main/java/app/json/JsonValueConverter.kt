/*
 * Converts between JsonItem trees and plain Kotlin values in both directions. toJava switches on
 * an item's kind, and fromJava switches on a value's runtime type. Arrays and maps go through
 * private helpers that call back into these two for each element.
 */
package app.json

import com.yandex.xplat.common.JSONItemKind
import com.yandex.xplat.common.fatalError

internal object JsonValueConverter {
    /**
     * Relies on kind matching the item's class, since a mismatch makes the cast throw. Integers
     * come back as Long, so a round trip turns 1 into 1L.
     */
    fun toJava(item: JsonItem): Any? {
        return when (item.kind) {
            JSONItemKind.INTEGER -> (item as JsonInteger).getLongValue()
            JSONItemKind.DOUBLE -> (item as JsonDouble).value
            JSONItemKind.STRING -> (item as JsonString).value
            JSONItemKind.BOOLEAN -> (item as JsonBoolean).value
            JSONItemKind.NULL -> null
            JSONItemKind.ARRAY -> convertArray(item as JsonArray)
            JSONItemKind.MAP -> convertMap(item as JsonObject)
        }
    }

    /**
     * Int is widened to Long, but other number types such as Float or Short reach the else branch
     * and stop in fatalError. For example, listOf(1, "a") becomes an array holding an integer and
     * a string.
     */
    fun fromJava(item: Any?): JsonItem {
        return when (item) {
            null -> JsonNullItem()
            is Int -> JsonInteger.ofLong(item.toLong())
            is Long -> JsonInteger.ofLong(item)
            is Double -> JsonDouble(item)
            is String -> JsonString(item)
            is Boolean -> JsonBoolean(item)
            is List<*> -> toJsonArray(item)
            is Map<*, *> -> toJsonMap(item)
            else -> fatalError("Unknown type of JSON value: $item")
        }
    }

    private fun convertArray(array: JsonArray): List<Any?> {
        return array.items.map { toJava(it) }
    }

    private fun convertMap(map: JsonObject): Map<String, Any?> {
        return map.entries.mapValues { (_, value) -> toJava(value) }
    }

    private fun toJsonArray(list: List<*>): JsonArray {
        val array = JsonArray()
        list.forEach { array.add(fromJava(it)) }
        return array
    }

    private fun toJsonMap(map: Map<*, *>): JsonObject {
        val result = JsonObject()
        // Each key must be a String or the cast throws, and null values become null items.
        map.forEach { (key, value) -> result.put(key as String, fromJava(value)) }
        return result
    }
}
