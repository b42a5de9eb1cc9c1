/*
 * One test sets the device's fix before launch and chooses delivery, then moves the camera away by
 * hand. It waits for that place's geocoded address and idles, then checks that the camera is still
 * where it was put. Only then does the my-location button have to bring the camera to the fix and
 * geocode it.
 */
package ru.cynetro.mybox.presentation.features.map

import android.view.View
import com.yandex.mapkit.Animation
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.mapview.MapView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.deviceAt
import ru.cynetro.mybox.testing.waitForText
import ru.cynetro.mybox.testing.waitUntil
import ru.mybox.app.R

/**
 * My location on the map, on a device whose location services are Huawei's (HMS Core installed,
 * no Google Play services): Robolectric's location manager stands in for the device's fix.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyLocationTest {

    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.stop()
    }

    @Test
    fun myLocationMovesTheMapToTheDeviceAndGeocodesItsAddress() {
        val app = driver.app
        // The fix is set before launch so it is already known when the map screen starts.
        driver.deviceAt(55.7494, 37.592)

        driver.startBackend()
        app.prefs.isFirstStart = false
        driver.signIn()
        val activity = driver.launch()
        assertEquals(R.id.mapFragment, driver.waitForDestination(activity, R.id.mapFragment))
        assertTrue(driver.waitForText(activity, "Доставка"))
        driver.clickText(activity, "Доставка")

        val map = activity.findViewById<MapView>(R.id.mapView).map
        // A linear animation of zero length makes the move take effect without a running
        // animation.
        map.move(CameraPosition(Point(55.7627, 37.6066), 16f, 0f, 0f), Animation(Animation.Type.LINEAR, 0f), null)
        assertTrue(driver.waitForText(activity, "Тверская улица, 12"))
        driver.idle(1_000)
        // The check comes after a second of idling and uses a delta of 0.0, so any later move,
        // such as a jump back to the fix, fails it.
        assertEquals(55.7627, map.cameraPosition.target.latitude, 0.0)

        activity.findViewById<View>(R.id.fabCenterMyLocation).performClick()
        // The doubles are compared exactly, so the camera's target must equal the fix without any
        // rounding.
        assertTrue(driver.waitUntil { map.cameraPosition.target.latitude == 55.7494 && map.cameraPosition.target.longitude == 37.592 })
        assertTrue(driver.waitForText(activity, "улица Арбат, 30"))
        // The geocode request puts longitude first: for the fix (55.7494, 37.592) the stub must
        // have seen "37.592,55.7494".
        assertTrue(driver.stub!!.received("GET", "geocode").any { it.query["geocode"] == "37.592,55.7494" })
    }
}
