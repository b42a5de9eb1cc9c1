/*
 * Opens the app's debug flow under Robolectric and checks its screens: choosing a custom endpoint,
 * the other-settings switch and the pick-file screen, plus the endpoint view model on its own.
 * openDebugFlow starts the backend, signs in, launches, waits for onboarding, jumps to the profile
 * and long-presses the version. A second BackendStub held in other serves as the new endpoint.
 * tearDown stops it and resets the global menuFiltersMockEnabled flag. exitCodeOf catches the
 * process exit that saving an endpoint asks for.
 */
package ru.cynetro.mybox.presentation

import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.mybox.core.DebugEndpointRepository
import endpoint.EndpointViewModel
import java.io.File
import java.security.Permission
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import repository.AuthRepository
import ru.cynetro.mybox.domain.models.Endpoint
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.utils.menuFiltersMockEnabled
import ru.mybox.app.R
import stubs.backend.BackendStub

/**
 * The debug flow, opened by a long press on the profile's app version.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DebugScreensTest {

    private val driver = AppDriver()
    /**
     * Null unless a test starts a second backend; only two tests do.
     */
    private var other: BackendStub? = null

    @After
    fun tearDown() {
        driver.stop()
        other?.stop()
        // The flag is top-level state, so it is reset here rather than left for later tests in the
        // same process.
        menuFiltersMockEnabled = false
    }

    private fun openDebugFlow(): MainActivity {
        driver.startBackend()
        driver.signIn()
        val activity = driver.launch()
        // The launch lands on onboarding first; the test then navigates straight to the profile
        // flow instead of going through onboarding.
        driver.waitForDestination(activity, R.id.onboardingFragment)
        driver.mainNavHost(activity)!!.navController.navigate(R.id.profileFlowFragment)
        driver.waitForDestination(activity, R.id.profileFragment)
        // The debug flow opens on a long press on the profile's app version.
        activity.findViewById<View>(R.id.textViewProfileAppVersion).performLongClick()
        // waitForDestination returns where navigation stopped, so a failure shows the destination
        // actually reached.
        assertEquals(R.id.endpointFragment, driver.waitForDestination(activity, R.id.endpointFragment))
        return activity
    }

    @Test
    fun aCustomEndpointTypedOnTheEndpointScreenIsSavedAndTheAppRestarts() {
        val activity = openDebugFlow()
        val current = driver.stub!!.baseUrl
        val texts = driver.screenTexts(activity)
        // The list shows the three options and the current backend's URL, and the message prints
        // every text found.
        assertTrue(texts.toString(), texts.containsAll(listOf("Dev", "Prod", "Custom", current)))

        // Built from the same seed file as the first backend, so the new endpoint answers the app
        // the same way.
        val newBackend = BackendStub(File(AppDriver.SEED), 0).start().also { other = it }
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewEndpoints)
        // Only rows the list has laid out are searched; first throws if no laid-out row is titled
        // "Custom".
        val customRow = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.textViewEndpointTitle).text == "Custom" }
        // Clicking the row shows its editable value; idling first lets the field appear before the
        // URL is typed into it.
        customRow.performClick()
        driver.idle()
        customRow.findViewById<EditText>(R.id.editTextEndpointValue).setText(newBackend.baseUrl)

        // Saving restarts the app by asking the process to exit. exitCodeOf turns that into a
        // status, and the 20 rounds of idling and sleeping give saving time to run before the
        // block returns.
        val exitCode = exitCodeOf { driver.clickText(activity, "Сохранить"); repeat(20) { driver.idle(100); Thread.sleep(50) } }
        assertEquals(0, exitCode)
        // A fresh repository over the app's prefs reads back what was saved.
        assertEquals(Endpoint.Custom(newBackend.baseUrl), DebugEndpointRepository(driver.app, driver.app.prefs).endpoint)
    }

    @Test
    fun otherSettingsSwitchTurnsTheMenuFiltersMockOn() {
        val activity = openDebugFlow()
        driver.clickText(activity, "Другие настройки")
        assertEquals(R.id.otherSettingsFragment, driver.waitForDestination(activity, R.id.otherSettingsFragment))
        // Clicking the switch turns the global mock flag on at once.
        activity.findViewById<View>(R.id.switchMenuFiltersMockEnabled).performClick()
        assertTrue(menuFiltersMockEnabled)
    }

    @Test
    fun aLongPressOnOtherSettingsOpensThePickFileScreenWhichAsksTheGalleryForAPhoto() {
        val activity = openDebugFlow()
        activity.findViewById<View>(R.id.buttonOtherSettings).performLongClick()
        assertEquals(R.id.pickFileFragment, driver.waitForDestination(activity, R.id.pickFileFragment))
        val gallery = ComponentName("gallery", "gallery.Gallery")
        // An activity is registered whose filter takes GET_CONTENT with any type, so the pick
        // intent has something to resolve to.
        shadowOf(driver.app.packageManager).addActivityIfNotPresent(gallery)
        shadowOf(driver.app.packageManager).addIntentFilterForActivity(gallery, IntentFilter(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_OPENABLE); addDataType("*/*")
        })

        driver.clickText(activity, "Выбрать из галереи")
        // Robolectric's native graphics can't decode off the main thread, so the picked file's
        // compression is not run here.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The pick asks for JPEG and PNG images only, listed in this order.
        assertEquals(listOf("image/jpeg", "image/jpg", "image/png"), pick.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.toList())
    }

    @Test
    fun theEndpointViewModelSavesAValidUrlWhichTheNextGraphUsesAndRejectsAnInvalidOne() {
        val first = driver.startBackend()
        val second = BackendStub(File(AppDriver.SEED), 0).start().also { other = it }
        val viewModel = driver.component().get(EndpointViewModel::class.java)
        val repository = DebugEndpointRepository(driver.app, driver.app.prefs)

        // An unparsable URL is reported through invalidEndpoint, and the saved endpoint stays on
        // the first backend.
        viewModel.selectEndpoint(Endpoint.Custom("not a url"))
        assertEquals("not a url", viewModel.invalidEndpoint.value?.value)
        assertEquals(Endpoint.Custom(first.baseUrl), repository.endpoint)

        // A valid URL is saved at once. A new request for an SMS code, made through a repository
        // fetched from the component after the change, reaches only the second backend.
        viewModel.selectEndpoint(Endpoint.Custom(second.baseUrl))
        assertEquals(Endpoint.Custom(second.baseUrl), repository.endpoint)
        driver.component().get(AuthRepository::class.java).requestAuthTypeToken(AppDriver.PHONE).blockingGet()
        assertNotNull(second.lastSmsCode(AppDriver.PHONE))
        assertNull(first.lastSmsCode(AppDriver.PHONE))
    }

    /** Runs [block] and returns the status it asked the process to exit with (null: none). */
    @Suppress("DEPRECATION")
    private fun exitCodeOf(block: () -> Unit): Int? {
        // Exit extends SecurityException so checkExit can throw it in place of ending the process.
        class Exit(val status: Int) : SecurityException()
        val previous = System.getSecurityManager()
        // Every other permission check is let through, so only exiting is blocked while the block
        // runs.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) = Unit
            override fun checkExit(status: Int) = throw Exit(status)
        })
        return try {
            block()
            null
        } catch (e: Throwable) {
            // The exit may come wrapped, so the whole cause chain is searched; for example,
            // Exit(0) inside a RuntimeException yields 0. Any throwable with no Exit in its chain
            // is rethrown.
            generateSequence(e) { it.cause }.filterIsInstance<Exit>().firstOrNull()?.status ?: throw e
        } finally {
            // The previous manager is put back even when the block throws.
            System.setSecurityManager(previous)
        }
    }
}
