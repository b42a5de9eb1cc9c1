/*
 * Gson adapter that writes an object as a tree. It drops each listed field whose value came out as
 * JSON null, then writes the rest with null serialization forced on. Reading goes unchanged to the
 * delegate.
 */
package ru.cynetro.mybox.data.remote.typeadapters

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Удаляет null-значения перечисленных полей, остальные поля пишутся с включенной сериализацией null
 */
class NonNullableFieldsAdapter<T>(
    gson: Gson,
    converter: SerializableAsNullConverter,
    type: TypeToken<T>,
    private val nonNullableFields: List<String>
) : TypeAdapter<T>() {

    /**
     * Passing the factory as the skip target makes Gson return the next adapter for this type, so
     * this adapter never wraps itself recursively.
     */
    private val delegateAdapter = gson.getDelegateAdapter(converter, type)
    private val elementAdapter = gson.getAdapter(JsonElement::class.java)

    override fun write(writer: JsonWriter, value: T) {
        if (value == null) {
            writer.nullValue()
            return
        }
        val json = delegateAdapter.toJsonTree(value).asJsonObject

        // A field absent from the tree returns Kotlin null, not JsonNull, so only explicit nulls
        // are removed.
        val nullFields = nonNullableFields.filter { json[it] is JsonNull }

        nullFields.forEach {
            json.remove(it)
        }

        val serializeNulls = writer.serializeNulls

        // Forcing this flag keeps the remaining nulls in the output. The old value is restored
        // afterwards so sibling values written by the same writer follow the caller's setting.
        writer.serializeNulls = true
        elementAdapter.write(writer, json)
        writer.serializeNulls = serializeNulls
    }

    override fun read(reader: JsonReader): T? = delegateAdapter.read(reader)
}
