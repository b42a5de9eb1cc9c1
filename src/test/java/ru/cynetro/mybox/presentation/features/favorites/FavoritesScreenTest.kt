package ru.cynetro.mybox.presentation.features.favorites

import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import com.google.gson.JsonNull
import repository.UserRepository
import ru.cynetro.mybox.presentation.MainActivity
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.launchOnDashboard
import ru.cynetro.mybox.testing.layoutDialog
import ru.cynetro.mybox.testing.waitForText
import ru.cynetro.mybox.testing.waitUntil
import ru.mybox.app.R

/**
 * Favourites: marked on a product's sheet (sign-in asked first when signed out), listed on the
 * favourites screen, which opens the product again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FavoritesScreenTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    private fun openDashboard(signedIn: Boolean): MainActivity {
        driver.startBackend { it.add("banner", JsonNull.INSTANCE) }
        if (signedIn) {
            driver.signIn()
            // Signed in, the pickup point is chosen and the returned user is stored in prefs
            // before launch; signed out, none is chosen.
            driver.app.prefs.user = driver.component().get(UserRepository::class.java).selectPickupPoint("pt-msk-1").blockingGet()
        }
        val activity = driver.launchOnDashboard()
        assertTrue(driver.waitForText(activity, "Филадельфия", 10_000))
        return activity
    }

    /** Opens the product's sheet from its dashboard card and taps the sheet's heart. */
    private fun tapHeartOf(activity: MainActivity, product: String) {
        driver.tapText(activity, product)
        driver.layoutDialog()
        assertTrue(driver.waitForText(activity, product))
        // The heart is looked up in the latest dialog's decor view, because the sheet is not part
        // of the activity's view tree.
        ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(R.id.lottieAnimationFavorite).performClick()
        driver.idle()
    }

    @Test
    fun aProductMarkedOnItsSheetIsListedInFavouritesAndOpensFromThere() {
        val activity = openDashboard(signedIn = true)
        tapHeartOf(activity, "Филадельфия")
        // Exact list equality: the stub must hold this one product and no other.
        assertTrue(driver.waitUntil { driver.stub!!.favoriteProductIds(AppDriver.PHONE) == listOf("prd-phila") })
        // The sheet is dismissed before the favourites button is tapped.
        ShadowDialog.getLatestDialog().dismiss()
        driver.idle()

        activity.findViewById<View>(R.id.buttonFavorites).performClick()
        assertEquals(R.id.favoritesFragment, driver.waitForDestination(activity, R.id.favoritesFragment))
        assertTrue(driver.waitForText(activity, "Филадельфия"))
        assertTrue(driver.screenTexts(activity).contains("Избранное"))

        // The favourite's card opens the product's sheet.
        driver.tapText(activity, "Филадельфия")
        driver.layoutDialog()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        assertTrue(driver.waitUntil { driver.texts(sheet.window!!.decorView).contains("Филадельфия") })
    }

    @Test
    fun aFavouriteMarkedAtAChosenSizeIsListedAtThatSizesPrice() {
        driver.startBackend { it.add("banner", JsonNull.INSTANCE) }
        driver.signIn()
        // This test opens the pepperoni's sheet by deep link, without choosing a pickup point
        // first.
        val activity = driver.launchOnDashboard(deepLink = "mybox:///products/prd-pepperoni")
        assertTrue(driver.waitForText(activity, "30 см", 10_000))
        driver.layoutDialog()
        val sheet = ShadowDialog.getLatestDialog()
        val size = ArrayList<View>().apply { sheet.window!!.decorView.findViewsWithText(this, "30 см", View.FIND_VIEWS_WITH_TEXT) }.first { it.isShown }
        // Climbs from the size's text to its first clickable ancestor; first throws if none up to
        // the root is clickable.
        generateSequence(size) { it.parent as? View }.first { it.isClickable }.performClick()
        // Waits until the product has been compiled at the 30 см size, so that the heart is tapped
        // on that size.
        assertTrue(driver.waitUntil { driver.stub!!.received("POST", "products/prd-pepperoni/compile").any { it.body.toString().contains("size-30") } })
        driver.idle()
        sheet.window!!.decorView.findViewById<View>(R.id.lottieAnimationFavorite).performClick()
        assertTrue(driver.waitUntil { driver.stub!!.favoriteProductIds(AppDriver.PHONE) == listOf("prd-pepperoni") })
        sheet.dismiss()
        driver.idle()

        // 550 ₽ and 170 ₽ for the 30 см size.
        activity.findViewById<View>(R.id.buttonFavorites).performClick()
        assertEquals(R.id.favoritesFragment, driver.waitForDestination(activity, R.id.favoritesFragment))
        assertTrue(driver.screenTexts(activity).toString(), driver.waitForText(activity, "720 ₽"))
    }

    @Test
    fun markingAFavouriteSignedOutAsksToSignIn() {
        val activity = openDashboard(signedIn = false)
        tapHeartOf(activity, "Филадельфия")
        // Signed out, the heart leads to the sign-in flow; no favourites are checked on the stub.
        assertTrue(driver.waitUntil { driver.mainNavHost(activity)?.navController?.currentDestination?.id == R.id.authFlowFragment })
    }
}
