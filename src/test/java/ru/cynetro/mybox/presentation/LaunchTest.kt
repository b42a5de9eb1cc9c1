package ru.cynetro.mybox.presentation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.di.network.NetworkModule
import app.injection.AppComponent
import app.mybox.core.DebugEndpointRepository
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.URI
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import repository.PointsRepository
import ru.cynetro.mybox.MyBoxApplication
import ru.cynetro.mybox.domain.models.Endpoint
import ru.mybox.app.R
import stubs.backend.BackendStub

/**
 * The app as a person starts it: the launcher activity with the real application, against the
 * stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchTest {

    private var stub: BackendStub? = null
    private val app get() = RuntimeEnvironment.getApplication() as MyBoxApplication

    @After
    fun tearDown() {
        stub?.stop()
    }

    @Test
    fun firstLaunchLandsOnOnboarding() {
        startBackend()
        val activity = launch()
        assertEquals(R.id.onboardingFragment, waitForDestination(activity, R.id.onboardingFragment))
        printScreen(activity, "first-screen")
    }

    @Test
    fun skippingBothOnboardingPagesEndsTheFirstStartOnTheBanner() {
        startBackend()
        val activity = launch()
        waitForDestination(activity, R.id.onboardingFragment)
        repeat(2) {
            val skip = ArrayList<View>().apply { activity.window.decorView.findViewsWithText(this, "Пропустить", View.FIND_VIEWS_WITH_TEXT) }
            skip.single().performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        assertEquals(R.id.bannerFragment, waitForDestination(activity, R.id.bannerFragment))
        assertFalse(app.prefs.isFirstStart)
    }

    @Test
    fun launchAfterOnboardingWithAnOpenPickupPointShowsTheBanner() {
        val backend = startBackend()
        app.prefs.isFirstStart = false
        val points = AppComponent.builder().networkModule(NetworkModule(app)).build().get(PointsRepository::class.java)
        app.userRepository.setPickupPoint(points.getPoint("pt-msk-1").blockingGet()).blockingGet()
        val activity = launch()
        assertEquals(R.id.bannerFragment, waitForDestination(activity, R.id.bannerFragment))
        assertTrue(texts(activity.window.decorView).contains(backend.seedBannerName))
    }

    @Test
    fun versionBelowTheMinimumShowsTheUpdateDialogAndStaysOnSplash() {
        startBackend { it.getAsJsonObject("appVersion").addProperty("minVersionName", "99.0.0") }
        val activity = launch()
        assertEquals(R.id.splashFragment, waitForDestination(activity, R.id.onboardingFragment, 3_000))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(texts(dialog.window!!.decorView).contains("Обновите приложение, чтобы продолжить"))
    }

    @Test
    fun unreachableBackendOffersARetryThatStartsOverOnceItAnswers() {
        val port = URI(startBackend().baseUrl).port
        stub?.stop()
        val activity = launch()
        assertEquals(R.id.splashFragment, waitForDestination(activity, R.id.onboardingFragment, 2_000))
        val retry = ArrayList<View>().apply {
            ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(this, "Повторить", View.FIND_VIEWS_WITH_TEXT)
        }
        stub = BackendStub(File(SEED), port).start()
        retry.single().performClick()
        assertEquals(R.id.onboardingFragment, waitForDestination(activity, R.id.onboardingFragment))
    }

    /**
     * Starts the stand-in backend from the seed, changed by [edit], and saves it as the endpoint
     * the way the debug endpoint screen does.
     */
    private fun startBackend(edit: (JsonObject) -> Unit = {}): BackendStub {
        val seed = JsonParser.parseString(File(SEED).readText()).asJsonObject.also(edit)
        val file = File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
        val backend = BackendStub(file, 0).start()
        stub = backend
        DebugEndpointRepository(app, app.prefs).setEndpoint(Endpoint.Custom(backend.baseUrl))
        return backend
    }

    private val BackendStub.seedBannerName: String
        get() = JsonParser.parseString(File(SEED).readText()).asJsonObject
            .getAsJsonObject("banner").get("name").asString

    /**
     * Launches MainActivity. With native graphics the window is shown, so the splash logo really
     * plays; the Choreographer is paused so that its frames follow the looper's clock (unpaused,
     * Robolectric runs Lottie's frames without end).
     */
    private fun launch(): MainActivity {
        ShadowChoreographer.setPaused(true)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Runs the main looper until the start flow shows [expected] or [timeoutMillis] pass, and
     * returns the start flow's current destination.
     */
    private fun waitForDestination(activity: MainActivity, expected: Int, timeoutMillis: Long = 8_000): Int? {
        var destination: Int? = null
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (destination != expected && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(50)
            destination = startFlowNavHost(activity)?.navController?.currentDestination?.id
            // The seeded backend offers a newer version: the person answers "later".
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
                ?.findViewById<View>(R.id.buttonDialogActionNegative)?.performClick()
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return destination
    }

    /**
     * The start flow's own NavHostFragment, inside the main graph's current flow fragment.
     */
    private fun startFlowNavHost(activity: MainActivity): NavHostFragment? {
        val main = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerMain) as? NavHostFragment
        val flow = main?.childFragmentManager?.primaryNavigationFragment
        return flow?.childFragmentManager?.findFragmentById(R.id.fragmentContainerFlow) as? NavHostFragment
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    /**
     * Prints the screen's visible texts and saves it as target/[name].png.
     */
    private fun printScreen(activity: MainActivity, name: String) {
        val root = activity.window.decorView
        println("Screen texts: " + texts(root).joinToString(" | "))
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private companion object {
        const val SEED = "stubs/backend/seed.json"
    }
}
