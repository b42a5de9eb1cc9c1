package ru.cynetro.mybox.presentation

import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.mybox.core.DebugEndpointRepository
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.cynetro.mybox.MyBoxApplication
import ru.cynetro.mybox.domain.models.Endpoint
import ru.mybox.app.R
import stubs.backend.BackendStub

/**
 * The app as a person starts it: the launcher activity with the real application, against the
 * stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    private lateinit var stub: BackendStub

    @Before
    fun setUp() {
        stub = BackendStub(File("stubs/backend/seed.json"), 0).start()
        val app = RuntimeEnvironment.getApplication() as MyBoxApplication
        // The endpoint is chosen the way the debug endpoint screen saves it.
        DebugEndpointRepository(app, app.prefs).setEndpoint(Endpoint.Custom(stub.baseUrl))
    }

    @After
    fun tearDown() {
        stub.stop()
    }

    @Test
    fun launchShowsTheSplashOfTheStartFlow() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(R.id.splashFragment, waitForDestination(activity, R.id.splashFragment, 5_000))
    }

    /**
     * Runs the main looper until the start flow shows [expected] or [timeoutMillis] pass, and
     * returns the start flow's current destination.
     */
    private fun waitForDestination(activity: MainActivity, expected: Int, timeoutMillis: Long): Int? {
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
}
