/*
 * Runs the app under Robolectric against the driver's stub backend and checks the profile a
 * signed-in user reaches from the dashboard. Each test starts the backend with its banner entry
 * set to JSON null, signs in and only then launches an activity. Anything the screen must show is
 * set up through ApiService or placeOrder before launchOnDashboard, so those calls have to come
 * first. After that, openProfile taps the profile button and waits for the profile destination.
 */
package ru.cynetro.mybox.presentation.features.profile

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import ru.cynetro.mybox.data.remote.api.ApiService
import ru.cynetro.mybox.domain.models.Gender
import ru.cynetro.mybox.domain.models.UserUpdateRequest
import ru.cynetro.mybox.domain.models.common.DateOnly
import ru.cynetro.mybox.presentation.MainActivity
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.launchOnDashboard
import ru.cynetro.mybox.testing.launchWithLink
import ru.cynetro.mybox.testing.placeOrder
import ru.cynetro.mybox.testing.waitForText
import ru.cynetro.mybox.testing.waitUntil
import ru.mybox.app.R

/**
 * The profile as a signed-in person opens it from the dashboard's profile button: the bonus card
 * or the loyalty banner, the QR code, the active-order count; and the profile's deep links.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own driver.
     */
    private val driver = AppDriver()

    /**
     * Runs after every test, passed or failed, so the next test starts with the driver stopped.
     */
    @After
    fun tearDown() = driver.stop()

    /**
     * Fetched from the app's own graph on each call; the tests use it to prepare and read back the
     * user without going through screens.
     */
    private fun api() = driver.component().get(ApiService::class.java)

    /**
     * waitForDestination returns the id it ended on, so a navigation that never arrives fails here
     * with both ids in the message.
     */
    private fun openProfile(activity: MainActivity) {
        activity.findViewById<View>(R.id.buttonProfile).performClick()
        assertEquals(R.id.profileFragment, driver.waitForDestination(activity, R.id.profileFragment))
    }

    @Test
    fun aLoyaltyMemberSeesTheBonusCardTheActiveOrderCountAndTheQrCode() {
        // The stub's banner entry is replaced with JSON null before the backend serves anything.
        driver.startBackend { it.add("banner", com.google.gson.JsonNull.INSTANCE) }
        driver.signIn()
        // clear() zeroes every calendar field, time of day included, before year, month and day
        // are set, so the birthday carries no leftover current time.
        val birthday = Calendar.getInstance().apply { clear(); set(1990, Calendar.MAY, 1) }.time
        // This test fills in the profile before launch; the banner test below skips this step and
        // sees the registration banner instead of the card.
        api().updateUser(UserUpdateRequest(name = "Анна", email = "anna@example.ru", gender = Gender.FEMALE, birthday = DateOnly(birthday))).blockingGet()
        // One placed order gives both the active-order count of 1 and the spent amount the level
        // bar shows.
        driver.placeOrder()
        val activity = driver.launchOnDashboard()
        // Counting GET user requests now lets the later check prove that opening the profile sent
        // at least one new request.
        val before = driver.stub!!.received("GET", "user").size
        openProfile(activity)

        val card = activity.findViewById<View>(R.id.viewBonusesCard)
        // The value text is filled in after the user response arrives, so the test waits for it to
        // be non-empty instead of reading it once.
        assertTrue(driver.waitUntil { card.isShown && card.findViewById<TextView>(R.id.textViewProfileBonusesValue).text.isNotEmpty() })
        assertTrue(driver.stub!!.received("GET", "user").size > before)
        // The balance is read from the backend, so the card is compared with the server's figure
        // rather than a fixed number.
        val bonuses = api().getUser().blockingGet().data!!.bonuses!!
        val texts = driver.texts(card)
        assertTrue(texts.toString(), texts.containsAll(listOf("$bonuses", "Кешбэк 0%")))
        // The order placed counts towards the first level, 5 000 spent.
        val spent = driver.stub!!.placedOrders(AppDriver.PHONE).single().getAsJsonObject("amount").getAsJsonObject("total").get("value").asInt
        val level = card.findViewById<ProgressBar>(R.id.progressBarProfileLevel)
        assertEquals(5000, level.max)
        assertEquals(spent, level.progress)
        // If the order total were 1200, progress would be 1200 and the hint's digits would have to
        // be exactly 3800; keeping only digits ignores spaces or separators in the formatted
        // number.
        assertTrue(texts.toString(), texts.any { it.startsWith("До следующего уровня: ") && it.filter(Char::isDigit) == "${5000 - spent}" })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.viewBonusesRegistration).visibility)

        val orders = activity.findViewById<View>(R.id.menuItemProfileOrders)
        // The order count arrives separately from the card, so it is awaited as well.
        assertTrue(driver.waitUntil { driver.texts(orders).contains("1") })

        card.findViewById<View>(R.id.buttonQrCode).performClick()
        driver.idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The member's bonus card code is drawn as a QR image (a finder pattern's dark corner
        // inside the light quiet zone), and the spinner goes once it is.
        val dialog = ShadowDialog.getLatestDialog()
        val qr = dialog.findViewById<ImageView>(R.id.imageViewQrCode)
        assertTrue(driver.waitUntil { qr.drawable != null && !dialog.findViewById<View>(R.id.progressView).isShown })
        val bitmap = (qr.drawable as BitmapDrawable).bitmap
        // The bitmap is split into 29 equal cells per side; for a 290-pixel-wide image a cell is
        // 10 pixels, so the samples below fall at pixels (20,20) and (45,45).
        val module = bitmap.width / 29f
        // Both samples lie on the diagonal in the top-left corner: the first must be white and the
        // second black.
        assertEquals(listOf(Color.WHITE, Color.BLACK), listOf(2f, 4.5f).map { bitmap.getPixel((it * module).toInt(), (it * module).toInt()) })
        // The QR dialog is cancelled and idled away before the card underneath is tapped.
        ShadowDialog.getLatestDialog().cancel()
        driver.idle()

        card.performClick()
        assertEquals(R.id.bonusesHistoryFragment, driver.waitForDestination(activity, R.id.bonusesHistoryFragment))
    }

    @Test
    fun someoneOutsideTheProgrammeSeesTheBannerThatLeadsToTheBonuses() {
        driver.startBackend { it.add("banner", com.google.gson.JsonNull.INSTANCE) }
        driver.signIn()
        val activity = driver.launchOnDashboard()
        openProfile(activity)

        val banner = activity.findViewById<View>(R.id.viewBonusesRegistration)
        // height > 0 makes sure the banner has been laid out, not only made visible, before it is
        // tapped.
        assertTrue(driver.waitUntil { banner.isShown && banner.height > 0 })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.viewBonusesCard).visibility)
        banner.performClick()
        assertEquals(R.id.bonusesHistoryFragment, driver.waitForDestination(activity, R.id.bonusesHistoryFragment))
    }

    @Test
    fun theProfileLinksOpenTheSettingsTheBonusesAndTheOrders() {
        // Each link is paired with the destination it must reach; comparing against this same list
        // shows which link went astray.
        val links = listOf(
            "mybox:///profile/profile_settings" to R.id.settingsFragment,
            "mybox:///profile/happybox_history" to R.id.bonusesHistoryFragment,
            "mybox:///profile/orders_history" to R.id.orderListFragment,
            "mybox:///profile" to R.id.profileFragment,
        )
        driver.startBackend { it.add("banner", com.google.gson.JsonNull.INSTANCE) }
        driver.signIn()
        // Each link gets its own activity, which is finished and idled before the next link, so
        // one link's back stack cannot affect the next.
        val reached = links.map { (link, screen) ->
            val activity = driver.launchWithLink(link)
            val destination = driver.waitForDestination(activity, screen)
            activity.finish()
            driver.idle()
            link to destination
        }
        assertEquals(links, reached)
    }
}
