/*
 * Holds a mutable string-keyed map of JSON items and offers typed reads and chainable writes over
 * it. Each getter passes the entry through undefinedToNull and, except getInt, checks the item's
 * kind before casting, so a missing key and a wrong kind both give null. Each require variant
 * calls the matching getter, or find, and throws a JSONParsingError naming the key when the result
 * is null. Writers wrap primitive values in JSON items, overwrite any existing key and return this
 * object.
 */
package app.json

import com.yandex.xplat.common.JSONItemKind
import com.yandex.xplat.common.JSONParsingError
import com.yandex.xplat.common.int32FromJsonItem
import com.yandex.xplat.common.undefinedToNull

/**
 * The given map is kept as entries without copying, so changes made through either reference are
 * seen by both.
 */
open class JsonObject(value: MutableMap<String, JsonItem> = mutableMapOf()) : JsonItem(JSONItemKind.MAP) {
    public open val entries: MutableMap<String, JsonItem> = value

    public open fun getArray(key: String): MutableList<JsonItem>? {
        val item = undefinedToNull(entries[key])
        return if (item != null && item.kind == JSONItemKind.ARRAY ) (item as JsonArray).items else null
    }

    /**
     * Unlike the other getters there is no kind check; converting any non-null item is left to
     * int32FromJsonItem.
     */
    public open fun getInt(key: String): Int? {
        val item = undefinedToNull(entries[key]) ?: return null
        return int32FromJsonItem(item)
    }

    public open fun getMap(key: String): MutableMap<String, JsonItem>? {
        val item = undefinedToNull(entries[key])
        // The cast relies on every item of kind MAP being a JsonObject.
        return if (item != null && item.kind == JSONItemKind.MAP ) (item as JsonObject).entries else null
    }

    public open fun getString(key: String): String? {
        val item = undefinedToNull(entries[key])
        return if (item != null && item.kind == JSONItemKind.STRING ) (item as JsonString).value else null
    }

    public open fun require(key: String): JsonItem {
        // The error object is built on every call, even when the key is found, because it is
        // evaluated as an argument to orThrow.
        return find(key).orThrow(JSONParsingError.queryKeyError(this, key))
    }

    public open fun requireString(key: String): String {
        // A key holding a non-string value throws just as a missing key does, e.g. {"a": 1} with
        // key "a".
        return getString(key).orThrow(JSONParsingError.queryKeyOfKindError(this, key, JSONItemKind.STRING))
    }

    public open fun requireArray(key: String): MutableList<JsonItem> {
        return getArray(key).orThrow(JSONParsingError.queryKeyOfKindError(this, key, JSONItemKind.ARRAY))
    }

    public open fun requireMap(key: String): MutableMap<String, JsonItem> {
        return getMap(key).orThrow(JSONParsingError.queryKeyOfKindError(this, key, JSONItemKind.MAP))
    }

    public open fun requireInt(key: String): Int {
        // Throws both when the key is missing and when int32FromJsonItem gives null for the item
        // found.
        return getInt(key).orThrow(JSONParsingError.queryKeyOfKindError(this, key, JSONItemKind.INTEGER))
    }

    public open fun find(key: String): JsonItem? {
        return undefinedToNull(entries.get(key))
    }

    public open fun put(key: String, value: JsonItem): JsonObject {
        entries.put(key, value)
        return this
    }

    /**
     * A null value leaves any existing entry for the key in place rather than removing it.
     */
    public open fun putIfNotNull(key: String, value: JsonItem?): JsonObject {
        if (value != null) {
            entries.put(key, value)
        }
        return this
    }

    public open fun putInt(key: String, value: kotlin.Int): JsonObject {
        // Replaces any item already stored under key.
        entries.put(key, JsonInteger.ofInt(value))
        return this
    }

    public open fun putIntIfNotNull(key: String, value: kotlin.Int?): JsonObject {
        if (value != null) {
            putInt(key, value)
        }
        return this
    }

    public open fun putString(key: String, value: String): JsonObject {
        entries.put(key, JsonString(value))
        return this
    }

    public open fun putStringIfNotNull(key: String, value: kotlin.String?): JsonObject {
        if (value != null) {
            putString(key, value)
        }
        return this
    }
}
