/*
 * Each test drives the app through AppDriver against a stub backend: startOnTheMap starts the
 * backend, marks the first start as done, signs in and launches MainActivity, then waits for the
 * map fragment. Choosing pickup makes the controls that open a list usable, and each list opens as
 * a bottom sheet whose texts dialogTexts reads. The stub's record of received requests shows what
 * the app asked the backend for. Both tests must set activity before anything calls dialogTexts.
 */
package ru.cynetro.mybox.presentation.features.map

import android.view.View
import android.widget.EditText
import com.yandex.mapkit.mapview.MapView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.cynetro.mybox.presentation.MainActivity
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.deviceAt
import ru.cynetro.mybox.testing.shownSheet
import ru.cynetro.mybox.testing.tapInSheet
import ru.cynetro.mybox.testing.waitForText
import ru.cynetro.mybox.testing.waitUntil
import ru.mybox.app.R

/**
 * The lists the map opens: the city selector (search over a paged list) and the pickup points of
 * the city sorted by their distance from the device.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MapListsTest {

    /**
     * JUnit builds a fresh instance for each test, so each test gets its own driver, and tearDown
     * stops it.
     */
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.stop()
    }

    /**
     * The backend, the first-start flag and the sign-in are all set before launch, so the launched
     * activity starts from them. Asserting the destination makes a start that lands elsewhere fail
     * here, not in a later text lookup.
     */
    private fun startOnTheMap(): MainActivity {
        driver.startBackend()
        driver.app.prefs.isFirstStart = false
        driver.signIn()
        val activity = driver.launch()
        assertEquals(R.id.mapFragment, driver.waitForDestination(activity, R.id.mapFragment))
        return activity
    }

    /**
     * This is lateinit and only the tests assign it. A call to dialogTexts before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity

    /**
     * It looks up the shown sheet again on every call, so the waitUntil polls see the list as it
     * reloads.
     */
    private fun dialogTexts(): List<String> = driver.texts(driver.shownSheet(activity))

    @Test
    fun theCitySelectorFindsACityByItsNameAndTheMapMovesThere() {
        activity = startOnTheMap()
        assertTrue(driver.waitForText(activity, "Самовывоз"))
        driver.clickText(activity, "Самовывоз")
        val label = activity.findViewById<android.widget.TextView>(R.id.fabCityLabel)
        // The label has to be shown and read "Москва", so the wait also covers the city arriving
        // after the mode change.
        assertTrue(driver.waitUntil { label.isShown && label.text == "Москва" })

        label.performClick()
        assertTrue(driver.waitUntil { dialogTexts().containsAll(listOf("Москва", "Казань", "Екатеринбург")) })
        driver.shownSheet(activity).findViewById<EditText>(R.id.editTextSearch).setText("Каз")
        // The wait passes only once "Москва" drops out, so a list still showing every city keeps
        // it waiting.
        assertTrue(driver.waitUntil { dialogTexts().let { "Казань" in it && "Москва" !in it } })
        // The search text has to reach the backend as the query parameter "query", so filtering on
        // the device alone would not pass.
        assertTrue(driver.stub!!.received("GET", "cities").any { it.query["query"] == "Каз" })

        driver.tapInSheet(activity, "Казань")
        // The label alone is not enough: the flow's nav host must also be back on mapFragment, so
        // choosing a city returns to the map.
        assertTrue(driver.waitUntil { label.text == "Казань" && driver.flowNavHost(activity)?.navController?.currentDestination?.id == R.id.mapFragment })
        val map = activity.findViewById<MapView>(R.id.mapView).map
        // The camera frames Kazan's zones and points.
        assertTrue(driver.waitUntil { map.cameraPosition.target.let { Math.abs(it.latitude - 55.79) < 0.1 && Math.abs(it.longitude - 49.12) < 0.15 } })
        assertTrue(driver.waitUntil { driver.stub!!.received("GET", "points").any { it.query["cityId"] == "kzn" } })
    }

    @Test
    fun thePointsListStartsWithThePointNearestTheDeviceAndChoosingOneShowsIt() {
        // The fix is set before the app starts, so the distances the list is sorted by are
        // measured from this point.
        driver.deviceAt(55.7490, 37.590)
        activity = startOnTheMap()
        assertTrue(driver.waitForText(activity, "Самовывоз"))
        driver.clickText(activity, "Самовывоз")
        assertTrue(driver.waitForText(activity, "Выберите ресторан на карте"))

        activity.findViewById<View>(R.id.viewShowPoints).performClick()
        assertTrue(driver.waitUntil { dialogTexts().containsAll(listOf("На Арбате", "На Тверской")) })
        val texts = dialogTexts()
        // Both names are already known to be present, so neither indexOf is -1. The list's texts
        // become the failure message.
        assertTrue(texts.toString(), texts.indexOf("На Арбате") < texts.indexOf("На Тверской"))

        driver.tapInSheet(activity, "На Тверской")
        assertTrue(driver.waitForText(activity, "Заберу отсюда"))
        assertTrue(driver.screenTexts(activity).contains("На Тверской"))
    }
}
