/*
 * Converts between JSON text and JsonItem trees using Moshi. Decoding parses text into plain Java
 * maps or lists and hands them to JsonValueConverter; encoding converts the tree back to Java
 * values and writes them with a Moshi adapter chosen by runtime type. Both directions report
 * problems as a failed Outcome instead of throwing.
 */
package app.json

import com.squareup.moshi.Moshi
import com.yandex.xplat.common.JSONItemKind
import com.yandex.xplat.common.JSONSerializerError
import com.yandex.xplat.common.fatalError

class MoshiJsonSerializer : JsonCodec {

    override fun decode(item: String): Outcome<JsonItem> {
        return try {
            val w = with(item) {
                // Text starting with "{" is read as a map; anything else, including a bare number,
                // goes to the list adapter, which rejects non-arrays and ends in the catch below.
                if (isObjectRepresentation) {
                    moshi.adapter(Map::class.java)
                        .fromJson(item)
                        ?.let { JsonValueConverter.fromJava(it) }
                } else {
                    moshi.adapter(List::class.java)
                        .fromJson(item)
                        ?.let { JsonValueConverter.fromJava(it) }
                }
            }
            // fromJson yields null for the literal text null, which becomes a deserialization
            // error without a cause.
            if (w != null) {
                Outcome(w, null)
            } else {
                Outcome(null, JSONSerializerError.deserializationError(item))
            }
        } catch (t: Throwable) {
            Outcome(null, JSONSerializerError.deserializationError(item, t))
        }
    }

    override fun encode(item: JsonItem): Outcome<String> {
        // Only maps and arrays are encoded; scalar items such as strings or numbers are rejected
        // before any conversion.
        if (item.kind != JSONItemKind.MAP && item.kind != JSONItemKind.ARRAY) {
            return Outcome(null, JSONSerializerError.kindDeserializationError(item.kind))
        }
        return try {
            val value = JsonValueConverter.toJava(item)
            Outcome(serializeItem(value), null)
        } catch (t: Throwable) {
            Outcome(null, JSONSerializerError.serializationError(t))
        }
    }

    /**
     * Picks an adapter by runtime type; the list and map adapters use serializeNulls, so null
     * entries are written as null rather than dropped.
     */
    private fun serializeItem(item: Any?): String = when (item) {
        null -> "null"
        is Int -> moshi.adapter(Integer.TYPE).toJson(item)
        is Long -> moshi.adapter(java.lang.Long.TYPE).toJson(item)
        is Double -> moshi.adapter(java.lang.Double.TYPE).toJson(item)
        is String -> moshi.adapter(String::class.java).toJson(item)
        is Boolean -> moshi.adapter(java.lang.Boolean.TYPE).toJson(item)
        is List<*> -> moshi.adapter(List::class.java).serializeNulls().toJson(item)
        is Map<*,*> -> moshi.adapter(Map::class.java).serializeNulls().toJson(item)
        else -> {
            fatalError("Unknown object type to serialize: ${item.javaClass.simpleName}")
        }
    }

    private val moshi: Moshi = Moshi.Builder().build()
}
