/*
 * Holds the given list itself as items, without copying it; add appends to that list and returns
 * this array so calls chain.
 */
package app.json

import com.yandex.xplat.common.JSONItemKind

public open class JsonArray public constructor(value: MutableList<JsonItem> = mutableListOf()) : JsonItem(JSONItemKind.ARRAY) {
    public val items: MutableList<JsonItem>

    init {
    this.items  = value
  }

    public open fun add(value: JsonItem): JsonArray {
        items.add(value)
        return this
    }
}
