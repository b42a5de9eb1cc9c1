package ru.cynetro.mybox.presentation.features.map

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.deviceAt
import ru.cynetro.mybox.testing.holdBackend
import ru.cynetro.mybox.testing.waitUntil
import java.util.concurrent.CountDownLatch
import com.yandex.mapkit.geometry.Point as YandexPoint

/**
 * Where the map's camera goes for a new user whose phone knows its place: the delivery zones that
 * arrive after "Доставка" is chosen don't take the camera off the phone.
 */
@RunWith(RobolectricTestRunner::class)
class MapCameraRulesTest {

    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.stop()
    }

    @Test
    fun zonesArrivingAfterDeliveryIsChosenLeaveTheCameraAtThePhone() {
        driver.deviceAt(55.7399, 37.6247)
        driver.startBackend()
        val model = driver.component().get(MapViewModel::class.java)
        // The backend answers the city's zones only once "Доставка" has been chosen.
        val holds = ArrayList<CountDownLatch>()
        model.cityData.observeForever { holds += driver.holdBackend() }
        val fitted = ArrayList<List<YandexPoint>>()
        val moves = ArrayList<Pair<YandexPoint, Float>>()
        model.mapPointsData.observeForever { fitted += it }
        model.cameraMoveData.observeForever { moves += it }

        model.initialize(MapFragmentMode.WHERE_TO_EAT, null)
        assertTrue(driver.waitUntil { model.cityData.value != null })
        model.setFragmentMode(MapFragmentMode.DELIVERY_POINT)
        driver.idle()
        holds.forEach { it.countDown() }

        assertTrue(driver.waitUntil { model.deliveryZonesData.value is Resource.Success })
        driver.idle()
        assertEquals(emptyList<List<YandexPoint>>(), fitted)
        assertEquals(listOf(55.7399, 37.6247, 17.0), moves.last().let { listOf(it.first.latitude, it.first.longitude, it.second.toDouble()) })
    }
}
