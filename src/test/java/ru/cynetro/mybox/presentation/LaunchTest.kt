package ru.cynetro.mybox.presentation

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.mybox.core.DebugEndpointRepository
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.cynetro.mybox.MyBoxApplication
import ru.cynetro.mybox.domain.models.Endpoint
import ru.mybox.app.R
import stubs.backend.BackendStub

/**
 * The app as a person starts it: the launcher activity with the real application, against the
 * stand-in backend; a first launch lands on the onboarding.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    private val stub = BackendStub(File("stubs/backend/seed.json"), 0).start()

    @After
    fun tearDown() {
        stub.stop()
    }

    @Test
    fun firstLaunchLandsOnOnboarding() {
        val app = RuntimeEnvironment.getApplication() as MyBoxApplication
        // The endpoint is chosen the way the debug endpoint screen saves it.
        DebugEndpointRepository(app, app.prefs).setEndpoint(Endpoint.Custom(stub.baseUrl))

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        var destination: Int? = null
        val deadline = System.currentTimeMillis() + 20_000
        while (destination != R.id.onboardingFragment && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
            Thread.sleep(50)
            destination = startFlowNavHost(activity)?.navController?.currentDestination?.id
        }
        assertEquals(R.id.onboardingFragment, destination)
    }

    /**
     * The start flow's own NavHostFragment, inside the main graph's current flow fragment.
     */
    private fun startFlowNavHost(activity: MainActivity): NavHostFragment? {
        val main = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerMain) as? NavHostFragment
        val flow: Fragment? = main?.childFragmentManager?.primaryNavigationFragment
        return flow?.childFragmentManager?.findFragmentById(R.id.fragmentContainerFlow) as? NavHostFragment
    }
}
