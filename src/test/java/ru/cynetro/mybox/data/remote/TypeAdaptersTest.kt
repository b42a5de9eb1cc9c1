/*
 * Checks the app's Gson setup on date types and on the SerializeNull annotation. It covers parsing
 * the backend's offset date-times, keeping Gregorian years under a locale whose default calendar
 * differs, and writing explicit nulls only for annotated fields.
 */
package ru.cynetro.mybox.data.remote

import app.di.network.NetworkModule
import com.google.gson.annotations.SerializedName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import ru.cynetro.mybox.MyBoxApplication
import ru.cynetro.mybox.data.remote.typeadapters.SerializeNull
import ru.cynetro.mybox.domain.models.common.DateOnly
import ru.cynetro.mybox.domain.models.common.DateTime
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

class TypeAdaptersTest {

    /**
     * Only deliveryAt carries SerializeNull; comment is the control field that should be dropped
     * when null.
     */
    private class Body(
        @SerializedName("deliveryAt") @SerializeNull val deliveryAt: DateTime?,
        @SerializedName("comment") val comment: String?,
    )

    private val gson = NetworkModule(MyBoxApplication()).createGson()

    @Test
    fun backendDateTimeIsReadWithItsOffset() {
        /**
         * 12:30 at +0300 is 09:30 UTC, which the next asserts check.
         */
        val parsed = gson.fromJson("\"2024-05-01T12:30:00+0300\"", DateTime::class.java)
        val utc = java.util.Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { time = parsed }
        assertEquals(9, utc.get(java.util.Calendar.HOUR_OF_DAY))
        assertEquals(30, utc.get(java.util.Calendar.MINUTE))
        /**
         * A date in another format reads as null instead of throwing.
         */
        assertNull(gson.fromJson("\"01.05.2024\"", DateTime::class.java))
    }

    @Test
    fun backendDatesKeepTheirYearOnADeviceWhoseLocaleHasAnotherCalendar() {
        val saved = Locale.getDefault()
        // The Thai locale's default calendar is Buddhist, so a locale-dependent parser or
        // formatter would shift the year. The finally block restores the default locale for later
        // tests.
        Locale.setDefault(Locale("th", "TH"))
        try {
            val parsed = gson.fromJson("\"2024-05-01T12:30:00+0300\"", DateTime::class.java)
            assertEquals(2024, Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.ROOT).apply { time = parsed }.get(Calendar.YEAR))
            assertEquals("\"2024-05-01\"", gson.toJson(DateOnly(GregorianCalendar(2024, Calendar.MAY, 1).time)))
        } finally {
            Locale.setDefault(saved)
        }
    }

    @Test
    fun onlySerializeNullFieldsAreSentAsExplicitNull() {
        // Both fields are null, yet only deliveryAt appears in the output.
        assertEquals("{\"deliveryAt\":null}", gson.toJson(Body(null, null)))
    }
}
