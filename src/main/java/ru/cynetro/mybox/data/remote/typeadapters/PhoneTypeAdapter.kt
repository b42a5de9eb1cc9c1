/*
 * Gson adapter that maps Phone to and from a plain JSON string. Reading passes the primitive's
 * text unchanged to the Phone constructor. Writing emits the phone's toString result as a string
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

import ru.cynetro.mybox.domain.models.common.Phone

class PhoneTypeAdapter : JsonDeserializer<Phone?>, JsonSerializer<Phone?> {

    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): Phone? {
        return json?.let {
            Phone(it.asJsonPrimitive.asString)
        }
    }

    override fun serialize(phone: Phone?, type: Type?, context: JsonSerializationContext?): JsonElement? {
        // A null phone returns a null element, so Gson writes JSON null instead of a string.
        return phone?.toString()?.let {
            JsonPrimitive(it)
        }
    }
}
