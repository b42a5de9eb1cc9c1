/*
 * Gson adapter that maps DateOnly to and from a string in the API_DATE_FORMAT pattern: a
 * four-digit year, a two-digit month and a two-digit day, joined by hyphens. Both directions build
 * a formatter with the US locale, so digits and separators do not depend on the device locale.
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

import ru.cynetro.mybox.domain.models.common.DateOnly

class DateOnlyTypeAdapter : JsonDeserializer<DateOnly?>, JsonSerializer<DateOnly?> {

    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): DateOnly? {
        json ?: return null
        try {
            // A new SimpleDateFormat is built on each call because that class keeps mutable state
            // and is not thread-safe, so one instance cannot be shared across calls.
            val format = SimpleDateFormat(API_DATE_FORMAT, Locale.US)
            val date = format.parse(json.asJsonPrimitive.asString)
            return DateOnly(date)
        } catch (e: ParseException) {
        }
        // Reached only when parsing throws ParseException, so text that does not match the pattern
        // turns into a null field instead of failing the whole response.
        return null
    }

    override fun serialize(dateOnly: DateOnly?, type: Type?, context: JsonSerializationContext?): JsonElement? {
        return dateOnly?.let {
            val format = SimpleDateFormat(API_DATE_FORMAT, Locale.US)
            val formattedDateString = format.format(dateOnly)
            JsonPrimitive(formattedDateString)
        }
    }

    private companion object {
        const val API_DATE_FORMAT = "yyyy-MM-dd"
    }
}
