/*
 * Launches the app's launcher activity through AppDriver against a BackendStub and checks where
 * the start ends: onboarding on the first start, the banner after both onboarding pages are
 * skipped or when a pickup point is already chosen, the splash with an update dialog when the app
 * is older than the seeded minimum, and the splash with a retry dialog when the backend is down.
 * The private helpers only forward to the driver, and tearDown stops it after each test.
 */
package ru.cynetro.mybox.presentation

import android.view.View
import app.di.network.NetworkModule
import app.injection.AppComponent
import com.google.gson.JsonObject
import java.io.File
import java.net.URI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import repository.PointsRepository
import ru.cynetro.mybox.testing.AppDriver
import ru.mybox.app.R
import stubs.backend.BackendStub

/**
 * The app as a person starts it: the launcher activity with the real application, against the
 * stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchTest {

    private val driver = AppDriver()
    private val app get() = driver.app

    @After
    fun tearDown() {
        driver.stop()
    }

    private fun startBackend(edit: (JsonObject) -> Unit = {}) = driver.startBackend(edit)
    private fun launch() = driver.launch()
    private fun waitForDestination(activity: MainActivity, expected: Int, timeoutMillis: Long = 20_000) =
        driver.waitForDestination(activity, expected, timeoutMillis)
    private fun texts(view: View) = driver.texts(view)
    /**
     * The expected banner name comes from the seed, so the assertion follows any change to it.
     */
    private val seedBannerName get() = driver.seed().getAsJsonObject("banner").get("name").asString

    @Test
    fun firstLaunchLandsOnOnboarding() {
        startBackend()
        val activity = launch()
        assertEquals(R.id.onboardingFragment, waitForDestination(activity, R.id.onboardingFragment))
        driver.printScreen(activity, "first-screen")
    }

    @Test
    fun skippingBothOnboardingPagesEndsTheFirstStartOnTheBanner() {
        startBackend()
        val activity = launch()
        waitForDestination(activity, R.id.onboardingFragment)
        // There are two onboarding pages. Each must ask for a permission and show exactly one skip
        // button; single fails on none or on more than one.
        repeat(2) {
            // Each page says what it asks to allow.
            assertTrue(texts(activity.window.decorView).toString(), texts(activity.window.decorView).any { it.startsWith("Разрешите") })
            val skip = ArrayList<View>().apply { activity.window.decorView.findViewsWithText(this, "Пропустить", View.FIND_VIEWS_WITH_TEXT) }
            skip.single().performClick()
            driver.idle()
        }
        assertEquals(R.id.bannerFragment, waitForDestination(activity, R.id.bannerFragment))
        // Skipping both pages clears the first-start flag, so the next launch skips onboarding.
        assertFalse(app.prefs.isFirstStart)
    }

    @Test
    fun launchAfterOnboardingWithAnOpenPickupPointShowsTheBanner() {
        startBackend()
        // With the first start already done and point "pt-msk-1" saved as the pickup point, the
        // launch goes straight to the banner. The point is fetched through a separately built
        // component.
        app.prefs.isFirstStart = false
        val points = AppComponent.builder().networkModule(NetworkModule(app)).build().get(PointsRepository::class.java)
        app.userRepository.setPickupPoint(points.getPoint("pt-msk-1").blockingGet()).blockingGet()
        val activity = launch()
        assertEquals(R.id.bannerFragment, waitForDestination(activity, R.id.bannerFragment))
        assertTrue(texts(activity.window.decorView).contains(seedBannerName))
    }

    @Test
    fun versionBelowTheMinimumShowsTheUpdateDialogAndStaysOnSplash() {
        // A minimum version of "99.0.0" in the seed is above the app's version, so the app must
        // ask for an update.
        startBackend { it.getAsJsonObject("appVersion").addProperty("minVersionName", "99.0.0") }
        val activity = launch()
        // Onboarding should never come, so the wait is cut to 3 seconds and the returned
        // destination must still be the splash.
        assertEquals(R.id.splashFragment, waitForDestination(activity, R.id.onboardingFragment, 3_000))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(texts(dialog.window!!.decorView).contains("Обновите приложение, чтобы продолжить"))
    }

    @Test
    fun unreachableBackendOffersARetryThatStartsOverOnceItAnswers() {
        // The port is kept so the backend started later listens where the app already sends its
        // requests.
        val port = URI(startBackend().baseUrl).port
        driver.stop()
        val activity = launch()
        assertEquals(R.id.splashFragment, waitForDestination(activity, R.id.onboardingFragment, 2_000))
        val retry = ArrayList<View>().apply {
            ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(this, "Повторить", View.FIND_VIEWS_WITH_TEXT)
        }
        // The new backend goes into driver.stub, in place of the stopped one, before retry is
        // pressed.
        driver.stub = BackendStub(File(SEED), port).start()
        retry.single().performClick()
        // After retry the start runs again and reaches onboarding.
        assertEquals(R.id.onboardingFragment, waitForDestination(activity, R.id.onboardingFragment))
    }

    private companion object {
        const val SEED = AppDriver.SEED
    }
}
