/*
 * Runs the address selector sheet through the whole app. A helper seeds a signed-in user with two
 * backend addresses, and the sheet is opened from the dashboard title or the profile. Taps in it
 * are checked against the backend user and against the navigation destination and its arguments.
 * The sheet lives in a dialog window under the flow's nav host, so its views are reached through
 * that fragment and laid out by hand before their texts are read. Views are tapped through their
 * nearest clickable ancestor. The seeding must run before launch, since it sets the first-start
 * flag and the stored user.
 */
package ru.cynetro.mybox.presentation.features.addressselector

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.yandex.mapkit.Animation
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.mapview.MapView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import repository.AddressRepository
import repository.PointsRepository
import repository.UserRepository
import ru.cynetro.mybox.data.remote.request.AddAddressRequest
import ru.cynetro.mybox.domain.models.Address
import ru.cynetro.mybox.domain.models.DeliveryType
import ru.cynetro.mybox.domain.models.Location
import ru.cynetro.mybox.domain.usecases.SetAddressUseCase
import ru.cynetro.mybox.presentation.MainActivity
import ru.cynetro.mybox.presentation.features.map.MapFragmentMode
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.waitForText
import ru.cynetro.mybox.testing.waitUntil
import ru.mybox.app.R

/**
 * The saved addresses as a signed-in user with two of them meets them: from the dashboard's
 * address title and from the profile's addresses.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddressSelectorTest {

    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.stop()
    }

    /**
     * Set by userWithTwoAddresses with the backend's answers, so the tests compare against the ids
     * the backend assigned.
     */
    private lateinit var tverskaya: Address
    private lateinit var arbat: Address

    /** A signed-in user past the first start with two saved addresses; Tverskaya is the chosen one. */
    private fun userWithTwoAddresses() {
        driver.startBackend { it.remove("banner") }
        driver.app.prefs.isFirstStart = false
        driver.signIn()
        val component = driver.component()
        val addresses = component.get(AddressRepository::class.java)
        // addAddress answers with the saved Address, including the id that later checks match on.
        tverskaya = addresses.addAddress(AddAddressRequest("msk", "Москва", "12", "Тверская улица", Location(55.7627, 37.6066))).blockingGet()
        arbat = addresses.addAddress(AddAddressRequest("msk", "Москва", "30", "улица Арбат", Location(55.7494, 37.592))).blockingGet()
        // The user answered after choosing Tverskaya goes into prefs, so the app starts with
        // Tverskaya as the chosen address.
        driver.app.prefs.user = component.get(SetAddressUseCase::class.java).setDeliveryAddress(tverskaya).blockingGet()
    }

    /**
     * Reads the user afresh on each call, so a waitUntil loop sees changes the sheet sends.
     */
    private fun backendUser() = driver.component().get(UserRepository::class.java).getUser().blockingGet()

    /**
     * Reads the main nav host, where the map flow and the profile flow are destinations; the
     * selector sheets sit in the flow's host instead.
     */
    private fun mainDestination(activity: MainActivity) = driver.mainNavHost(activity)?.navController?.currentDestination?.id

    /**
     * The arguments of the top back-stack entry, from which the map tests read mapMode and
     * deliveryAddressToEdit.
     */
    private fun mapArgs(activity: MainActivity) = driver.mainNavHost(activity)?.navController?.currentBackStackEntry?.arguments

    /**
     * The window of the sheet the current flow shows. Progress dialogs come and go over it, so it
     * is found through its fragment rather than as the latest dialog.
     */
    private fun sheet(activity: MainActivity): View {
        val fragments = driver.flowNavHost(activity)!!.childFragmentManager.fragments
        // last keeps only fragments whose dialog is showing. A dismissed one is skipped, and last
        // throws if none is showing.
        return fragments.filterIsInstance<DialogFragment>().last { it.dialog?.isShowing == true }.requireDialog().window!!.decorView
    }

    /** Lays the sheet out at the screen's size (its window gets no layout pass of its own), and answers its texts. */
    private fun sheetTexts(activity: MainActivity): List<String> {
        val decor = sheet(activity)
        val metrics = driver.app.resources.displayMetrics
        // The width is fixed at the screen's and the height is allowed up to three screens, so a
        // long list is not cut short. Measuring and then laying out lets the list place its rows
        // before their texts are gathered.
        decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels * 3, View.MeasureSpec.AT_MOST))
        decor.layout(0, 0, decor.measuredWidth, decor.measuredHeight)
        driver.idle()
        return driver.texts(decor)
    }

    private fun viewShowing(activity: MainActivity, text: String): View {
        sheetTexts(activity)
        // Calls sheetTexts first for its layout pass. findViewsWithText matches text that contains
        // the query, ignoring case. single fails the test unless exactly one shown view carries
        // the text.
        return ArrayList<View>().apply { sheet(activity).findViewsWithText(this, text, View.FIND_VIEWS_WITH_TEXT) }.single { it.isShown }
    }

    /** Taps the sheet's view that shows [text] as a finger would: on its nearest clickable view. */
    private fun tapInSheet(activity: MainActivity, text: String) {
        // Walks up from the text's view, including the view itself; the first clickable one takes
        // the click, and first throws if none is clickable.
        generateSequence(viewShowing(activity, text)) { it.parent as? View }.first { it.isClickable }.performClick()
        driver.idle()
    }

    /** Taps the button [id] (edit or remove) of the address row that shows [street]. */
    private fun tapRowButton(activity: MainActivity, street: String, id: Int) {
        // The row is the first ancestor that holds a view with the id; findViewById also matches
        // the view itself.
        val row = generateSequence(viewShowing(activity, street)) { it.parent as? View }.first { it.findViewById<View>(id) != null }
        row.findViewById<View>(id).performClick()
        driver.idle()
    }

    private fun openFromTheDashboard(titleStart: String = "Тверская"): MainActivity {
        val activity = driver.launch()
        assertEquals(R.id.dashboardFragment, driver.waitForDestination(activity, R.id.dashboardFragment))
        // The title names the chosen address (the dashboard drops the word "улица" from it).
        val title = activity.findViewById<TextView>(R.id.textViewAddressTitle)
        // Waits up to 10 s for the title to be shown and to start with titleStart. For a pickup
        // user the caller passes the point's name instead.
        assertTrue(driver.waitUntil(10_000) { title.isShown && title.text.startsWith(titleStart) })
        title.performClick()
        driver.idle()
        assertEquals(R.id.dashboardAddressSelectorFragment, driver.waitForDestination(activity, R.id.dashboardAddressSelectorFragment))
        // The sheet counts as loaded once an entry starting with "Добавить" appears, which matches
        // both the address and the pickup point add entries.
        assertTrue(driver.waitUntil { sheetTexts(activity).any { it.startsWith("Добавить") } })
        return activity
    }

    @Test
    fun theDashboardsAddressTitleListsTheSavedAddressesAndChoosingOneSetsItOnTheBackend() {
        userWithTwoAddresses()
        val activity = openFromTheDashboard()
        val texts = sheetTexts(activity)
        // The chosen address first, the entry that adds one last.
        assertTrue(texts.toString(), texts.indexOf("Тверская улица, 12") in 0 until texts.indexOf("улица Арбат, 30"))
        assertTrue(texts.toString(), texts.indexOf("улица Арбат, 30") < texts.indexOf("Добавить адрес"))

        tapInSheet(activity, "улица Арбат, 30")
        assertTrue(driver.waitUntil { backendUser().deliveryAddress?.id == arbat.id })
        // Checks the flow nav host, where the selector was the current destination, returning to
        // the dashboard.
        assertTrue(driver.waitUntil { driver.flowNavHost(activity)?.navController?.currentDestination?.id == R.id.dashboardFragment })
    }

    @Test
    fun withoutASavedPointThePickupTabOpensTheMapToChooseOne() {
        userWithTwoAddresses()
        val activity = openFromTheDashboard()
        tapInSheet(activity, "Самовывоз")
        assertTrue(driver.waitUntil { mainDestination(activity) == R.id.mapFlowFragment })
        assertEquals(MapFragmentMode.PICKUP_INITIAL, mapArgs(activity)?.get("mapMode"))
        // The restaurants are on the map: a tap on one opens its sheet.
        assertTrue(driver.waitForText(activity, "Выберите ресторан на карте"))
        val map = activity.findViewById<MapView>(R.id.mapView).map
        // Centres the camera at zoom 16, with a zero-length animation, on the same coordinates
        // given to the Tverskaya address. The tap below then hits a point in view, and its result
        // must be true.
        map.move(CameraPosition(Point(55.7627, 37.6066), 16f, 0f, 0f), Animation(Animation.Type.LINEAR, 0f), null)
        driver.idle()
        assertTrue(map.tap(Point(55.7627, 37.6066)))
        assertTrue(driver.waitForText(activity, "На Тверской"))
    }

    @Test
    fun aPickupUserSeesTheirPointAndSwitchesToDeliveryToAnAddress() {
        userWithTwoAddresses()
        val component = driver.component()
        val point = component.get(PointsRepository::class.java).getPoint("pt-msk-1").blockingGet()
        // Replaces the stored user with one whose choice is the pickup point, so the title starts
        // with the point's name.
        driver.app.prefs.user = component.get(SetAddressUseCase::class.java).setPickupPoint(point).blockingGet()
        val activity = openFromTheDashboard(titleStart = "На Тверской")
        assertTrue(driver.waitUntil { sheetTexts(activity).containsAll(listOf("На Тверской", "Добавить пункт выдачи")) })
        assertEquals(R.id.dashboardAddressSelectorFragment, driver.flowNavHost(activity)?.navController?.currentDestination?.id)

        tapInSheet(activity, "Доставка")
        assertTrue(driver.waitUntil { sheetTexts(activity).containsAll(listOf("Тверская улица, 12", "улица Арбат, 30", "Добавить адрес")) })
        tapInSheet(activity, "улица Арбат, 30")
        // Both fields are checked on one read of the user. A user switched to delivery but not yet
        // set to Arbat keeps the wait going.
        assertTrue(driver.waitUntil { backendUser().let { it.deliveryType == DeliveryType.DELIVERY && it.deliveryAddress?.id == arbat.id } })
    }

    @Test
    fun theSelectorsAddEntryOpensTheMapForANewAddress() {
        userWithTwoAddresses()
        val activity = openFromTheDashboard()
        tapInSheet(activity, "Добавить адрес")
        assertTrue(driver.waitUntil { mainDestination(activity) == R.id.mapFlowFragment })
        assertEquals(MapFragmentMode.DELIVERY_POINT, mapArgs(activity)?.get("mapMode"))
        // No address to edit is passed, so the map opens for a new address.
        assertNull(mapArgs(activity)?.get("deliveryAddressToEdit"))
    }

    @Test
    fun theProfilesAddressesDeleteOneAfterAConfirmationAndEditAnotherOnTheMap() {
        userWithTwoAddresses()
        val activity = driver.launch()
        driver.waitForDestination(activity, R.id.dashboardFragment)
        // Goes straight to the profile flow on the main host rather than through the dashboard's
        // controls.
        driver.mainNavHost(activity)!!.navController.navigate(R.id.profileFlowFragment)
        assertEquals(R.id.profileFragment, driver.waitForDestination(activity, R.id.profileFragment))
        driver.tapText(activity, "Мои адреса")
        assertEquals(R.id.profileAddressSelectorFragment, driver.waitForDestination(activity, R.id.profileAddressSelectorFragment))
        assertTrue(driver.waitUntil { sheetTexts(activity).contains("улица Арбат, 30") })

        tapRowButton(activity, "улица Арбат, 30", R.id.buttonAddressRemove)
        driver.clickText(activity, "Да")
        // Waits first until the backend list no longer holds Arbat's id, and then until the sheet
        // drops its row; Tverskaya must remain.
        assertTrue(driver.waitUntil { driver.component().get(AddressRepository::class.java).getAddresses().blockingGet().none { it.id == arbat.id } })
        assertTrue(driver.waitUntil { !sheetTexts(activity).contains("улица Арбат, 30") })
        assertTrue(sheetTexts(activity).contains("Тверская улица, 12"))

        tapRowButton(activity, "Тверская улица, 12", R.id.buttonAddressEdit)
        assertTrue(driver.waitUntil { mainDestination(activity) == R.id.mapFlowFragment })
        // The edited address arrives as a navigation argument. A missing argument casts to null
        // and fails the id comparison.
        assertEquals(tverskaya.id, (mapArgs(activity)?.get("deliveryAddressToEdit") as Address?)?.id)
    }
}
