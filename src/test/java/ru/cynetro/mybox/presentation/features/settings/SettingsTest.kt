package ru.cynetro.mybox.presentation.features.settings

import android.widget.EditText
import app.mybox.core.SessionManager
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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
import ru.cynetro.mybox.testing.layoutDialog
import ru.cynetro.mybox.testing.waitForText
import ru.cynetro.mybox.testing.waitUntil
import ru.mybox.app.R

/**
 * The settings sheet, reached from the profile's "Настройки": saving the edited profile and
 * logging out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    private fun api() = driver.component().get(ApiService::class.java)

    private fun openSettings(): MainActivity {
        val activity = driver.launch()
        driver.waitForDestination(activity, R.id.onboardingFragment)
        driver.mainNavHost(activity)!!.navController.navigate(R.id.profileFlowFragment)
        driver.waitForDestination(activity, R.id.profileFragment)
        driver.tapText(activity, "Настройки")
        driver.waitForDestination(activity, R.id.settingsFragment)
        driver.waitUntil { driver.layoutDialog(); driver.screenTexts(activity).contains("Выйти из аккаунта") }
        return activity
    }

    @Test
    fun anEditedNameAndEmailAreSavedOnTheBackend() {
        driver.startBackend()
        driver.signIn()
        val birthday = Calendar.getInstance().apply { clear(); set(1990, Calendar.MAY, 1) }.time
        api().updateUser(UserUpdateRequest(name = "Иван", gender = Gender.MALE, birthday = DateOnly(birthday))).blockingGet()
        val activity = openSettings()

        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Иван", dialog.findViewById<EditText>(R.id.editTextSettingsName).text.toString())
        dialog.findViewById<EditText>(R.id.editTextSettingsName).setText("Анна")
        dialog.findViewById<EditText>(R.id.editTextSettingsEmail).setText("anna@example.ru")
        driver.idle()
        driver.tapText(activity, "Сохранить")

        assertTrue(driver.waitUntil { api().getUser().blockingGet().data!!.name == "Анна" })
        val user = api().getUser().blockingGet().data!!
        assertEquals("anna@example.ru", user.email)
        assertEquals(true, user.settings?.receiveReceipts)
    }

    @Test
    fun loggingOutAfterTheConfirmationEndsTheSessionAndLeavesTheProfile() {
        driver.startBackend()
        driver.signIn()
        val activity = openSettings()

        driver.tapText(activity, "Выйти из аккаунта")
        assertTrue(driver.waitForText(activity, "Выйти из аккаунта?"))
        driver.clickText(activity, "Да")

        assertTrue(driver.waitUntil { !driver.component().get(SessionManager::class.java).isLoggedIn() })
        driver.waitUntil { driver.mainNavHost(activity)!!.navController.currentDestination?.id != R.id.profileFlowFragment }
        val main = driver.mainNavHost(activity)!!.navController
        assertNotEquals(R.id.profileFlowFragment, main.currentDestination?.id)
        assertFalse(main.currentBackStack.value.any { it.destination.id == R.id.profileFlowFragment })
    }
}
