/*
 * Parses a one-point points body with the app's Gson and maps it with a PointMapper built from its
 * factory and the nested mappers it takes. body copies the same interval into all seven weekdays
 * and takes the gateways list as raw JSON, so each test varies only the schedule and the gateways.
 * Availability is judged at tomorrowNoon.
 */
package ru.cynetro.mybox.data.remote

import app.di.network.NetworkModule
import app.mappers.CategoryShortDataMapper
import app.mappers.CityDataMapperFactory
import app.mappers.LocationDataMapper
import app.mappers.PointMapperFactory
import app.mappers.ScheduleDataMapperFactory
import app.mappers.ScheduleIntervalDataMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.cynetro.mybox.MyBoxApplication
import ru.cynetro.mybox.data.remote.response.PointsResponse
import ru.cynetro.mybox.domain.models.PaymentGateway
import ru.cynetro.mybox.domain.models.PaymentType
import ru.cynetro.mybox.domain.models.common.DateTime
import ru.cynetro.mybox.domain.models.isAvailableForOrder
import java.util.Calendar

/** A points body from the backend, read as the app reads it and turned into its domain model by its mappers. */
class PointsMappingTest {

    // The app's own Gson setup.
    private val gson = NetworkModule(MyBoxApplication()).createGson()

    /**
     * Built by hand from the factories, with a separate LocationDataMapper for the city mapper.
     */
    private val mapper = PointMapperFactory.newInstance(
        LocationDataMapper(),
        CategoryShortDataMapper(),
        ScheduleDataMapperFactory.newInstance(ScheduleIntervalDataMapper()),
        CityDataMapperFactory.newInstance(LocationDataMapper()),
    )

    /**
     * One interval, as a JSON array, for a single weekday.
     */
    private fun day(start: String, end: String) = """[{"start":"$start","end":"$end"}]"""

    private fun body(schedule: String, gateways: String) = """
        {"data":{"points":[{"id":"p1","name":"Lenina 1","location":{"latitude":55.75,"longitude":37.61},
         "minimalOrderPrice":{"value":500,"code":"RUB"},"paymentTypes":["cash","card_online"],
         "orderAvailable":true,"minimalWaitTime":15,"paymentGateways":$gateways,
         "schedule":{"mon":$schedule,"tue":$schedule,"wed":$schedule,"thu":$schedule,
                     "fri":$schedule,"sat":$schedule,"sun":$schedule}}]}}
    """

    // Tomorrow at noon, so that the result does not hang on the hour the test runs at.
    private val tomorrowNoon = DateTime(Calendar.getInstance().apply {
        // Only the day and the hour are set; minutes and seconds stay as they are now. That cannot
        // change the result for the 00:00–23:59 and 00:00–00:01 schedules used here.
        add(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.HOUR_OF_DAY, 12)
    }.time)

    /**
     * single() fails the test unless the body maps to exactly one point.
     */
    private fun point(schedule: String, gateways: String = "[]") =
        mapper.mapList(gson.fromJson(body(schedule, gateways), PointsResponse::class.java).data!!.points).single()

    @Test
    fun pointIsReadAndMapped() {
        // The duplicated pay_selection entry must come out as one PAY_SELECTION. A day open
        // 00:00–23:59 makes the point orderable at noon.
        val point = point(day("00:00", "23:59"), """["pay_selection","pay_selection"]""")
        assertEquals("Lenina 1", point.name)
        assertEquals(55.75, point.location!!.latitude!!, 0.0)
        assertEquals(listOf(PaymentType.CASH, PaymentType.CARD_ONLINE), point.paymentTypes)
        assertEquals(listOf(PaymentGateway.PAY_SELECTION), point.paymentGateways)
        assertEquals(15, point.minimalWaitTime!!.toInt())
        assertTrue(point.isAvailableForOrder(tomorrowNoon))
    }

    @Test
    fun emptyGatewaysAndClosedScheduleAreHonoured() {
        // An empty gateways array maps to null, not to an empty list, and a day open only
        // 00:00–00:01 leaves noon closed.
        val closed = point(day("00:00", "00:01"))
        assertNull(closed.paymentGateways)
        assertFalse(closed.isAvailableForOrder(tomorrowNoon))
    }
}
