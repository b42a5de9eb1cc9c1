/*
 * Gson adapter that maps DateTime to and from a timestamp string with seconds and a numeric zone
 * offset. Reading and writing use the same pattern, so a value written by serialize parses back.
 * The US locale keeps the output independent of device settings.
 */
package ru.cynetro.mybox.data.remote.typeadapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import ru.cynetro.mybox.domain.models.common.DateTime

class DateTimeTypeAdapter : JsonDeserializer<DateTime?>, JsonSerializer<DateTime?> {

    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): DateTime? {
        if (json == null) return null
        try {
            // On output, the Z letter writes the offset as a sign and four digits, for example
            // +0300. A fresh formatter per call avoids sharing SimpleDateFormat, which is not
            // thread-safe.
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
            val date = format.parse(json.asJsonPrimitive.asString)
            return DateTime(date)
        } catch (e: ParseException) {
        }
        // Text that fails to parse yields null rather than an exception.
        return null
    }

    override fun serialize(dateTime: DateTime?, type: Type?, context: JsonSerializationContext?): JsonElement? {
        if (dateTime == null) return null
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
        val formattedDateString = format.format(dateTime)
        return JsonPrimitive(formattedDateString)
    }
}
