/*
 * Walks a signed-in user through the delivery address screens of a launched MainActivity. The
 * tests cover adding an address from the map, opening the map at the device's location, turning a
 * saved address into a private house, deleting one, and searching by typed text. userWithAnAddress
 * prepares the backend and the app before launch: it adds one address through AddressRepository,
 * makes it the delivery address, and keeps it in tverskaya for later checks. The UI is driven
 * through the sheet that driver.shownSheet returns and through the map's camera. Results are read
 * back through repositories from the app's graph and from the requests the backend received.
 */
package ru.cynetro.mybox.presentation.features.map

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.mybox.core.SearchAddressProvider
import androidx.appcompat.widget.SwitchCompat
import com.google.gson.JsonObject
import com.google.gson.JsonParser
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
import repository.AddressRepository
import repository.UserRepository
import ru.cynetro.mybox.data.remote.request.AddAddressRequest
import ru.cynetro.mybox.domain.models.Address
import ru.cynetro.mybox.domain.models.City
import ru.cynetro.mybox.domain.models.Location
import ru.cynetro.mybox.domain.usecases.SetAddressUseCase
import ru.cynetro.mybox.presentation.MainActivity
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.deviceAt
import ru.cynetro.mybox.testing.shownSheet
import ru.cynetro.mybox.testing.tapInSheet
import ru.cynetro.mybox.testing.waitForText
import ru.cynetro.mybox.testing.waitUntil
import ru.mybox.app.R

/**
 * The delivery address's details (flat, porch, floor, comment, private house) as a signed-in user
 * meets them: after choosing a new address on the map, and when editing a saved one.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeliveryAddressTest {

    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.stop()
    }

    /**
     * Set only by userWithAnAddress, so a test must call that before reading it.
     */
    private lateinit var tverskaya: Address

    /** A signed-in user past the first start whose one saved address, Tverskaya, is the chosen one. */
    private fun userWithAnAddress(edit: (JsonObject) -> Unit = {}) {
        // The banner is removed so the launch lands on the dashboard; edit lets a test change the
        // backend's data as well.
        driver.startBackend { it.remove("banner"); edit(it) }
        driver.app.prefs.isFirstStart = false
        driver.signIn()
        val component = driver.component()
        tverskaya = component.get(AddressRepository::class.java)
            .addAddress(AddAddressRequest("msk", "Москва", "12", "Тверская улица", Location(55.7627, 37.6066))).blockingGet()
        // setDeliveryAddress returns the updated user, which is written into prefs so the app
        // starts with this address chosen.
        driver.app.prefs.user = component.get(SetAddressUseCase::class.java).setDeliveryAddress(tverskaya).blockingGet()
    }

    /**
     * Reads the user from the backend through the repository rather than from prefs, so it shows
     * what a save actually sent.
     */
    private fun backendUser() = driver.component().get(UserRepository::class.java).getUser().blockingGet()

    private fun savedAddresses() = driver.component().get(AddressRepository::class.java).getAddresses().blockingGet()

    private fun sheet(activity: MainActivity): View = driver.shownSheet(activity)

    /**
     * Types into a field of the shown sheet, then idles so the form can react before the next
     * check.
     */
    private fun type(activity: MainActivity, id: Int, text: String) {
        sheet(activity).findViewById<EditText>(id).setText(text)
        driver.idle()
    }

    /**
     * True once the flow's nav host reaches the address details destination within waitUntil's
     * default time.
     */
    private fun detailsShown(activity: MainActivity) =
        driver.waitUntil { driver.flowNavHost(activity)?.navController?.currentDestination?.id == R.id.deliveryAddressFragment }

    @Test
    fun aNewAddressFromTheMapNeedsAFlatAndIsSavedWithItsDetails() {
        userWithAnAddress()
        val activity = driver.launch()
        assertEquals(R.id.dashboardFragment, driver.waitForDestination(activity, R.id.dashboardFragment))
        val title = activity.findViewById<TextView>(R.id.textViewAddressTitle)
        // The title is filled in asynchronously; up to ten seconds are allowed for it to show the
        // saved street.
        assertTrue(driver.waitUntil(10_000) { title.isShown && title.text.startsWith("Тверская") })
        title.performClick()
        assertEquals(R.id.dashboardAddressSelectorFragment, driver.waitForDestination(activity, R.id.dashboardAddressSelectorFragment))
        assertTrue(driver.waitUntil { driver.texts(sheet(activity)).contains("Добавить адрес") })
        driver.tapInSheet(activity, "Добавить адрес")
        assertEquals(R.id.mapFragment, driver.waitForDestination(activity, R.id.mapFragment))
        // Without a location the map first asks about 0,0, open sea: it offers no address to go on with.
        assertTrue(driver.waitUntil { driver.stub!!.received("GET", "geocode").any { it.query["geocode"] == "0.0,0.0" } })
        // One more second lets any late geocode answer reach the screen before checking that no
        // address is offered.
        driver.idle(1000)
        assertFalse(driver.screenTexts(activity).contains("улица Арбат, 30"))
        // The next button must be hidden or disabled while no address has been found.
        assertFalse(activity.findViewById<View>(R.id.buttonAddressNext).let { it.isShown && it.isEnabled })

        val map = activity.findViewById<MapView>(R.id.mapView).map
        // A zero-duration move puts the camera on coordinates that the backend geocodes to a
        // street and house, so the map offers that address.
        map.move(CameraPosition(Point(55.7494, 37.592), 16f, 0f, 0f), Animation(Animation.Type.LINEAR, 0f), null)
        assertTrue(driver.waitForText(activity, "улица Арбат, 30"))
        driver.clickText(activity, "Далее")
        assertTrue(detailsShown(activity))

        // Without a flat the form asks for one and does not save.
        assertTrue(driver.waitUntil { driver.texts(sheet(activity)).contains("Укажите номер квартиры или отметьте, что это частный дом") })
        assertFalse(sheet(activity).findViewById<View>(R.id.buttonAddressSave).isEnabled)
        type(activity, R.id.editTextAddressFlat, "15")
        type(activity, R.id.editTextAddressPorch, "2")
        type(activity, R.id.editTextAddressFloor, "4")
        type(activity, R.id.editTextAddressComment, "Код домофона 15")
        assertTrue(sheet(activity).findViewById<View>(R.id.buttonAddressSave).isEnabled)
        sheet(activity).findViewById<View>(R.id.buttonAddressSave).performClick()

        // The save is checked on the backend's user: its delivery address becomes the new street,
        // with house 30 and the typed flat, porch, floor and comment.
        assertTrue(driver.waitUntil { backendUser().deliveryAddress?.street == "улица Арбат" })
        val saved = backendUser().deliveryAddress!!
        assertEquals(listOf("30", "15", "2", "4", "Код домофона 15"), listOf(saved.house, saved.flat, saved.porch, saved.floor, saved.comment))
        // The new address is added next to the first one rather than replacing it, so two are
        // saved.
        assertEquals(2, savedAddresses().size)
        assertEquals(R.id.dashboardFragment, driver.waitForDestination(activity, R.id.dashboardFragment))
    }

    @Test
    fun aNewAddressStartsAtThePhonesLocationUnderTheMapsPin() {
        // The device is put at the same coordinates as the place added below, so geocoding the
        // device's spot finds that place.
        driver.deviceAt(55.7672, 37.6312)
        userWithAnAddress {
            // The place is appended to the backend's places data with locality, street and house
            // components, which the geocoder answers from.
            it.getAsJsonArray("places").add(JsonParser.parseString("""{"name": "улица Сретенка, 9", "description": "Москва, Россия",
                "latitude": 55.7672, "longitude": 37.6312, "components": [{"kind": "locality", "name": "Москва"},
                {"kind": "street", "name": "улица Сретенка"}, {"kind": "house", "name": "9"}]}"""))
        }
        val activity = driver.launch()
        assertEquals(R.id.dashboardFragment, driver.waitForDestination(activity, R.id.dashboardFragment))
        val title = activity.findViewById<TextView>(R.id.textViewAddressTitle)
        assertTrue(driver.waitUntil(10_000) { title.isShown && title.text.startsWith("Тверская") })
        title.performClick()
        assertTrue(driver.waitUntil { driver.texts(sheet(activity)).contains("Добавить адрес") })
        driver.tapInSheet(activity, "Добавить адрес")
        assertEquals(R.id.mapFragment, driver.waitForDestination(activity, R.id.mapFragment))

        // The map opens at the phone, geocodes that place and shows its pin over it.
        assertTrue(driver.waitForText(activity, "улица Сретенка, 9", 10_000))
        // The geocode query puts longitude first, so 37.6312,55.7672 is the device's latitude
        // 55.7672 and longitude 37.6312.
        assertTrue(driver.stub!!.received("GET", "geocode").any { it.query["geocode"] == "37.6312,55.7672" })
        assertTrue(activity.findViewById<View>(R.id.pinView).isShown)
    }

    @Test
    fun editingASavedAddressMakesItAPrivateHouseWithoutAFlat() {
        userWithAnAddress()
        // Before launch the saved address is given flat 7 and other details, so the test can see
        // the private-house switch clear them.
        driver.component().get(AddressRepository::class.java).editAddress(tverskaya.id!!,
            ru.cynetro.mybox.data.remote.request.EditAddressRequest("7", "1", "3", "", false)).blockingGet()
        val activity = driver.launch()
        driver.waitForDestination(activity, R.id.dashboardFragment)
        // The profile is reached by navigating the main nav host directly.
        driver.mainNavHost(activity)!!.navController.navigate(R.id.profileFlowFragment)
        assertEquals(R.id.profileFragment, driver.waitForDestination(activity, R.id.profileFragment))
        driver.tapText(activity, "Мои адреса")
        assertEquals(R.id.profileAddressSelectorFragment, driver.waitForDestination(activity, R.id.profileAddressSelectorFragment))
        assertTrue(driver.waitUntil { driver.texts(sheet(activity)).contains("Тверская улица, 12") })
        // Climbs from the text view that shows the address through its parents to the first view
        // that holds an edit button, which is that address's row.
        val row = generateSequence(ArrayList<View>().apply { sheet(activity).findViewsWithText(this, "Тверская улица, 12", View.FIND_VIEWS_WITH_TEXT) }.first()) { it.parent as? View }
            .first { it.findViewById<View>(R.id.buttonAddressEdit) != null }
        row.findViewById<View>(R.id.buttonAddressEdit).performClick()
        assertEquals(R.id.mapFragment, driver.waitForDestination(activity, R.id.mapFragment))

        assertTrue(driver.waitForText(activity, "Тверская улица, 12"))
        driver.clickText(activity, "Далее")
        assertTrue(detailsShown(activity))
        assertEquals("7", sheet(activity).findViewById<EditText>(R.id.editTextAddressFlat).text.toString())
        // Turning the switch on removes the flat warning even though the flat field still holds 7.
        sheet(activity).findViewById<SwitchCompat>(R.id.switchAddressPrivateHouse).performClick()
        driver.idle()
        assertFalse(driver.texts(sheet(activity)).contains("Укажите номер квартиры или отметьте, что это частный дом"))
        sheet(activity).findViewById<View>(R.id.buttonAddressSave).performClick()

        // Once the address is saved as private, its flat, porch and floor come back empty, and it
        // stays the user's delivery address.
        assertTrue(driver.waitUntil { savedAddresses().single().private == true })
        val saved = savedAddresses().single()
        assertEquals(listOf("", "", ""), listOf(saved.flat, saved.porch, saved.floor))
        assertEquals(tverskaya.id, backendUser().deliveryAddress?.id)
    }

    @Test
    fun deletingAnotherSavedAddressFromItsDetailsRemovesItAndReturnsToTheProfile() {
        userWithAnAddress()
        // A second address is added so the one being deleted is not the delivery address;
        // tverskaya must still be chosen after the delete.
        val arbat = driver.component().get(AddressRepository::class.java)
            .addAddress(AddAddressRequest("msk", "Москва", "30", "улица Арбат", Location(55.7494, 37.592))).blockingGet()
        val activity = driver.launch()
        driver.waitForDestination(activity, R.id.dashboardFragment)
        driver.mainNavHost(activity)!!.navController.navigate(R.id.profileFlowFragment)
        assertEquals(R.id.profileFragment, driver.waitForDestination(activity, R.id.profileFragment))
        driver.tapText(activity, "Мои адреса")
        assertEquals(R.id.profileAddressSelectorFragment, driver.waitForDestination(activity, R.id.profileAddressSelectorFragment))
        assertTrue(driver.waitUntil { driver.texts(sheet(activity)).contains("улица Арбат, 30") })
        val row = generateSequence(ArrayList<View>().apply { sheet(activity).findViewsWithText(this, "улица Арбат, 30", View.FIND_VIEWS_WITH_TEXT) }.first()) { it.parent as? View }
            .first { it.findViewById<View>(R.id.buttonAddressEdit) != null }
        row.findViewById<View>(R.id.buttonAddressEdit).performClick()
        assertEquals(R.id.mapFragment, driver.waitForDestination(activity, R.id.mapFragment))
        assertTrue(driver.waitForText(activity, "улица Арбат, 30"))
        driver.clickText(activity, "Далее")
        assertTrue(detailsShown(activity))

        // Removing asks for confirmation; idling lets the dialog appear before its yes button is
        // clicked.
        sheet(activity).findViewById<View>(R.id.buttonRemoveAddress).performClick()
        driver.idle()
        driver.clickText(activity, "Да")
        assertTrue(driver.waitUntil { savedAddresses().none { it.id == arbat.id } })
        // After the delete, the main nav returns to the profile flow and the activity keeps
        // running.
        assertTrue(driver.waitUntil { driver.mainNavHost(activity)?.navController?.currentDestination?.id == R.id.profileFlowFragment })
        assertFalse(activity.isFinishing)
        assertEquals(tverskaya.id, backendUser().deliveryAddress?.id)
    }

    @Test
    fun typingAnAddressSuggestsTheKnownOnesOrSaysNoneIsFoundAndAChosenOneMovesTheMap() {
        // This user has no saved address and no banner is removed, yet the launch goes to the map
        // rather than the dashboard.
        driver.startBackend()
        driver.app.prefs.isFirstStart = false
        driver.signIn()
        val activity = driver.launch()
        assertEquals(R.id.mapFragment, driver.waitForDestination(activity, R.id.mapFragment))
        assertTrue(driver.waitForText(activity, "Доставка"))
        // Delivery is chosen on the map before the camera is moved.
        driver.clickText(activity, "Доставка")
        val map = activity.findViewById<MapView>(R.id.mapView).map
        map.move(CameraPosition(Point(55.7627, 37.6066), 16f, 0f, 0f), Animation(Animation.Type.LINEAR, 0f), null)
        assertTrue(driver.waitForText(activity, "Тверская улица, 12"))
        // Tapping the shown address opens the address selector sheet with its search field.
        driver.tapText(activity, "Тверская улица, 12")
        assertTrue(driver.waitUntil { driver.flowNavHost(activity)?.navController?.currentDestination?.id == R.id.deliveryAddressSelectorFragment })

        type(activity, R.id.editTextSearch, "Неизвестная улица")
        assertTrue(driver.waitUntil { driver.texts(sheet(activity)).contains("Адрес не найден. Уточните улицу и номер дома") })

        // A partial street name is sent to the geocoder after the country and city, and only
        // matching addresses stay in the list.
        type(activity, R.id.editTextSearch, "Арб")
        assertTrue(driver.waitUntil { driver.texts(sheet(activity)).contains("улица Арбат, 30") })
        assertFalse(driver.texts(sheet(activity)).contains("Тверская улица, 12"))
        assertTrue(driver.stub!!.received("GET", "geocode").any { it.query["geocode"] == "Россия, Москва, Арб" })
        driver.tapInSheet(activity, "улица Арбат, 30")

        assertTrue(driver.waitUntil { driver.flowNavHost(activity)?.navController?.currentDestination?.id == R.id.mapFragment })
        // Choosing a suggestion closes the sheet and moves the camera exactly onto that address's
        // coordinates.
        assertTrue(driver.waitUntil { map.cameraPosition.target.latitude == 55.7494 && map.cameraPosition.target.longitude == 37.592 })
        assertTrue(driver.waitForText(activity, "улица Арбат, 30"))

        // A house that the geocoder doesn't find ends the search with an error, not a throw on the main thread.
        val search = SearchAddressProvider(activity).apply { setCity(City("msk", "Москва", null, null, null)) }
            .search("Неизвестная улица, 1").test()
        assertTrue(driver.waitUntil { search.errorCount() == 1 })
    }
}
