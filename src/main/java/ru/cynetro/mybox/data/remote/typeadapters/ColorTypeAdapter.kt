/*
 * Gson adapter that maps Color to and from a plain JSON string. Reading hands the primitive's text
 * unchanged to the Color constructor. Writing emits the color's toString result as a string
 * primitive.
 */
package ru.cynetro.mybox.data.remote.typeadapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import ru.cynetro.mybox.domain.models.common.Color

class ColorTypeAdapter : JsonDeserializer<Color?>, JsonSerializer<Color?> {

    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): Color? {
        return json?.let {
            Color(it.asJsonPrimitive.asString)
        }
    }

    override fun serialize(color: Color?, type: Type?, context: JsonSerializationContext?): JsonElement? {
        // A null color returns a null element, so Gson writes JSON null instead of a string.
        return color?.toString()?.let {
            JsonPrimitive(it)
        }
    }
}
