/*
 * Accumulates event attributes in an insertion-ordered map of JSON items. The constructor copies
 * any given map, so fromMap and forSource never write into the caller's map. The with and mark
 * methods write into this builder and return it, so a chain of calls fills one map, whereas merge
 * returns a new builder holding both maps' entries. build hands out the internal map itself.
 */
package generated

import app.json.JsonBoolean
import app.json.JsonInteger
import app.json.JsonItem
import app.json.JsonString
import app.json.forEachEntry
import app.json.putAndReturn
import eventkeys.EventKeys
import eventus.EventusNames

open class ValueMapBuilder private constructor(map: MutableMap<String, JsonItem>) {
    companion object ValueMapBuilderFactory {
        public fun fromMap(map: MutableMap<String, JsonItem>): ValueMapBuilder {
            return ValueMapBuilder(map)
        }

        /**
         * Every builder from here starts with the source type fixed to "other" plus the given
         * source.
         */
        public fun forSource(source: String, map: MutableMap<String, JsonItem> = LinkedHashMap()): ValueMapBuilder {
            var builder = ValueMapBuilder(map)
            builder = builder.putString(EventKeys.sourceType(), "other")
            builder = builder.putString(EventKeys.source(), source)
            return builder
        }
    }

    private val values: MutableMap<String, JsonItem>

    public open fun merge(more: ValueMapBuilder): ValueMapBuilder {
        val items = LinkedHashMap<String,JsonItem>()
        // This builder's entries are put first and those of more after them, leaving both source
        // builders unchanged.
        forEachEntry(values) { item, key -> putAndReturn(items, key, item) }
        forEachEntry(more.values) { item, key -> putAndReturn(items, key, item) }
        return ValueMapBuilder(items)
    }

    private fun putBoolean(name: String, value: Boolean): ValueMapBuilder {
        putAndReturn(this.values, name, JsonBoolean(value))
        return this
    }

    private fun putLong(name: String, value: Long): ValueMapBuilder {
        putAndReturn(this.values, name, JsonInteger.ofLong(value))
        return this
    }

    private fun putString(name: String, value: String): ValueMapBuilder {
        putAndReturn(this.values, name, JsonString(value))
        return this
    }

    public open fun markOther(): ValueMapBuilder {
        return this.putBoolean(EventKeys.otherFlag(), true)
    }

    public open fun withEvent(event: String): ValueMapBuilder {
        return this.putString(EventKeys.event(), event)
    }

    public open fun withEventusId(eventusId: Long): ValueMapBuilder {
        return this.putLong(EventusNames.eventusIdKey(), eventusId)
    }

    public open fun withOriginId(eventusId: Long): ValueMapBuilder {
        return this.putLong(EventusNames.originIdKey(), eventusId)
    }

    public open fun withReason(reason: String?): ValueMapBuilder {
        // A null reason leaves the map as it was rather than storing a null entry.
        if (reason != null) {
            this.putString(EventKeys.reason(), reason)
        }
        return this
    }

    public open fun withTimespan(value: Long): ValueMapBuilder {
        return this.putLong(EventKeys.timespan(), value)
    }

    /**
     * No copy is made: puts made on this builder after build also appear in the returned map.
     */
    public open fun build(): MutableMap<String, JsonItem> {
        return values
    }

    public open fun withName(name: String): ValueMapBuilder {
        return this.putString(EventKeys.name(), name)
    }

    init {
        this.values = LinkedHashMap<String,JsonItem>()
        forEachEntry(map) { item, key -> putAndReturn(values, key, item) }
    }
}
