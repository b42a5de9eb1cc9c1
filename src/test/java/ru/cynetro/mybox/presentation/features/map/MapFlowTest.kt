package ru.cynetro.mybox.presentation.features.map

import android.view.View
import androidx.fragment.app.Fragment
import com.yandex.mapkit.Animation
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.mapview.MapView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import repository.UserRepository
import ru.cynetro.mybox.presentation.MainActivity
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.waitForText
import ru.mybox.app.R

/**
 * The map flow as a signed-in user without a place meets it after the first start: the app opens
 * the map and asks how the order is to be received.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MapFlowTest {

    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.stop()
    }

    private fun startOnTheMap(): MainActivity {
        driver.startBackend()
        driver.app.prefs.isFirstStart = false
        driver.signIn()
        val activity = driver.launch()
        assertEquals(R.id.mapFragment, driver.waitForDestination(activity, R.id.mapFragment))
        return activity
    }

    private fun moveMap(activity: MainActivity, latitude: Double, longitude: Double) {
        val map = activity.findViewById<MapView>(R.id.mapView).map
        map.move(CameraPosition(Point(latitude, longitude), 16f, 0f, 0f), Animation(Animation.Type.LINEAR, 0f), null)
        driver.idle()
    }

    /**
     * Lets the app run until [condition] holds. Once the place is set the start goes on to the
     * dashboard flow, whose screens join the build with the menu work (issue 9): until then the
     * failure to make its start screen is where this flow hands over, and is let pass here.
     */
    private fun waitPastTheHandOver(activity: MainActivity, condition: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 8_000
        while (System.currentTimeMillis() < deadline) {
            handOver(activity) { driver.idle(100) }
            if (runCatching(condition).getOrDefault(false)) return true
            Thread.sleep(50)
        }
        return false
    }

    private fun handOver(activity: MainActivity, step: () -> Unit) {
        try {
            step()
        } catch (e: Fragment.InstantiationException) {
            assertEquals(R.id.dashboardFlowFragment, driver.mainNavHost(activity)?.navController?.currentDestination?.id)
        }
    }

    private fun backendUser() = driver.component().get(UserRepository::class.java).getUser().blockingGet()

    @Test
    fun deliveryOnTheMapGeocodesThePlaceTellsAZoneWithoutDeliveryAndSavesTheAddress() {
        val activity = startOnTheMap()
        assertTrue(driver.waitForText(activity, "Доставка"))
        driver.clickText(activity, "Доставка")
        assertTrue(activity.findViewById<View>(R.id.pinView).isShown)

        moveMap(activity, 55.868, 37.546)
        assertTrue(driver.waitForText(activity, "Дмитровское шоссе, 100"))
        assertTrue(driver.screenTexts(activity).contains("Сюда пока не доставляем"))

        moveMap(activity, 55.7627, 37.6066)
        assertTrue(driver.waitForText(activity, "Тверская улица, 12"))
        handOver(activity) { driver.clickText(activity, "Далее") }

        assertTrue(waitPastTheHandOver(activity) { backendUser().deliveryAddress?.street == "Тверская улица" })
        assertEquals("12", backendUser().deliveryAddress?.house)
    }

    @Test
    fun pickupOnTheMapShowsAPointsDetailsRefusesOneThatTakesNoOrdersAndSetsThePlace() {
        val activity = startOnTheMap()
        assertTrue(driver.waitForText(activity, "Самовывоз"))
        driver.clickText(activity, "Самовывоз")
        assertTrue(driver.waitForText(activity, "Выберите ресторан на карте"))
        // The pin that chooses a delivery address has no place on the pickup map.
        assertFalse(activity.findViewById<View>(R.id.pinView).isShown)
        val map = activity.findViewById<MapView>(R.id.mapView).map

        moveMap(activity, 55.7494, 37.592)
        assertTrue(map.tap(Point(55.7494, 37.592)))
        assertTrue(driver.waitForText(activity, "Точка сейчас не принимает заказы"))

        moveMap(activity, 55.7627, 37.6066)
        assertTrue(map.tap(Point(55.7627, 37.6066)))
        assertTrue(driver.waitForText(activity, "На Тверской"))
        handOver(activity) { driver.clickText(activity, "Заберу отсюда") }

        assertTrue(waitPastTheHandOver(activity) { backendUser().pickupPoint?.id == "pt-msk-1" })
    }
}
