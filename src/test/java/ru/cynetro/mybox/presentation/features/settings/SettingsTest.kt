/*
 * Drives the settings sheet end to end. openSettings launches the app, navigates the main graph to
 * the profile flow, taps "Настройки" and waits until the sheet's logout row has been laid out.
 * Tests then edit the dialog's fields, answer confirmation dialogs by their text and check the
 * result on the backend, in the recorded PATCH user bodies, in the session or in stored prefs.
 * Users are prepared through ApiService before openSettings, so the sheet opens on their data.
 */
package ru.cynetro.mybox.presentation.features.settings

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.widget.SwitchCompat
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

    /**
     * Navigation to the profile flow is issued only after onboarding is reached. layoutDialog runs
     * on every poll, so the logout text is searched for in a freshly laid-out dialog.
     */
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
        // The sheet shows the name set through the API before it opened.
        assertEquals("Иван", dialog.findViewById<EditText>(R.id.editTextSettingsName).text.toString())
        dialog.findViewById<EditText>(R.id.editTextSettingsName).setText("Анна")
        dialog.findViewById<EditText>(R.id.editTextSettingsEmail).setText("anna@example.ru")
        // idle lets the edits reach whatever listens to the fields before Сохранить is tapped.
        driver.idle()
        driver.tapText(activity, "Сохранить")

        // Saving finishes asynchronously, so the backend user is polled until the name changes.
        assertTrue(driver.waitUntil { api().getUser().blockingGet().data!!.name == "Анна" })
        val user = api().getUser().blockingGet().data!!
        assertEquals("anna@example.ru", user.email)
        // The saved user has an e-mail and is expected to come back with receipts on.
        assertEquals(true, user.settings?.receiveReceipts)
    }

    @Test
    fun loggingOutAfterTheConfirmationEndsTheSessionAndLeavesTheProfile() {
        driver.startBackend()
        driver.signIn()
        val activity = openSettings()

        // Logging out goes through a confirmation dialog first, and only "Да" goes on.
        driver.tapText(activity, "Выйти из аккаунта")
        assertTrue(driver.waitForText(activity, "Выйти из аккаунта?"))
        driver.clickText(activity, "Да")

        // The session has ended once SessionManager reports the user as logged out.
        assertTrue(driver.waitUntil { !driver.component().get(SessionManager::class.java).isLoggedIn() })
        // The wait's result is not asserted here; the next assertions check the destination.
        driver.waitUntil { driver.mainNavHost(activity)!!.navController.currentDestination?.id != R.id.profileFlowFragment }
        val main = driver.mainNavHost(activity)!!.navController
        assertNotEquals(R.id.profileFlowFragment, main.currentDestination?.id)
        // The profile flow must also be gone from the back stack, so going back cannot reach it.
        assertFalse(main.currentBackStack.value.any { it.destination.id == R.id.profileFlowFragment })
    }

    @Test
    fun theSwitchesGenderAndBirthdayAreSavedAndReceiptsAskForAnEmailFirst() {
        driver.startBackend()
        driver.signIn()
        api().updateUser(UserUpdateRequest(name = "Иван")).blockingGet()
        val activity = openSettings()
        val sheet = ShadowDialog.getLatestDialog()
        val specials = sheet.findViewById<SwitchCompat>(R.id.switchSettingsSpecials)
        val receipts = sheet.findViewById<SwitchCompat>(R.id.switchSettingsPaymentCheck)

        // With no e-mail, tapping receipts shows the e-mail warning and leaves the switch off.
        receipts.performClick()
        assertTrue(driver.waitForText(activity, "Проверьте адрес электронной почты"))
        assertFalse(receipts.isChecked)
        driver.clickText(activity, "Исправить")
        sheet.findViewById<EditText>(R.id.editTextSettingsEmail).setText("ivan@example.ru")
        driver.idle()
        // Once an e-mail is entered, both specials and receipts are on.
        assertTrue(specials.isChecked && receipts.isChecked)
        specials.performClick()
        driver.idle()
        assertFalse(specials.isChecked)

        // The index passed is Gender.MALE's ordinal, so this expects the spinner's entries in the
        // same order as Gender.
        sheet.findViewById<Spinner>(R.id.spinnerSettingsGender).setSelection(Gender.MALE.ordinal)
        // A spinner tells of a new selection on its next layout.
        val metrics = driver.app.resources.displayMetrics
        // Measures at the full display width with the height capped at the screen, then lays the
        // window out; the idle after it delivers the spinner's new selection.
        sheet.window!!.decorView.run {
            measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST))
            layout(0, 0, measuredWidth, measuredHeight)
        }
        driver.idle()
        // The one-time warning comes first; only after "Понятно" does the date picker open.
        sheet.findViewById<View>(R.id.textViewSettingBirthDate).performClick()
        assertTrue(driver.waitForText(activity, "Дату рождения можно указать только один раз"))
        driver.clickText(activity, "Понятно")
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(1990, Calendar.MAY, 1)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        driver.idle()
        // The sheet shows the picked date as day, month and year, while the request below sends it
        // as year-month-day.
        assertEquals("01.05.1990", sheet.findViewById<android.widget.TextView>(R.id.textViewSettingBirthDate).text.toString())

        // single() fails if the save text is found on no view or on more than one.
        val save = ArrayList<View>().apply { sheet.window!!.decorView.findViewsWithText(this, "Сохранить", View.FIND_VIEWS_WITH_TEXT) }.single()
        assertTrue(driver.texts(sheet.window!!.decorView).toString(), save.isEnabled)
        // On the tests' short screen the fields scroll and the save button stays whole below them.
        assertTrue(save.height >= save.minimumHeight)
        save.performClick()
        // Waiting for more than one PATCH user means at least one beyond the first recorded; the
        // last body is the save's.
        assertTrue(driver.waitUntil { driver.stub!!.received("PATCH", "user").size > 1 })
        val sent = driver.stub!!.received("PATCH", "user").last().body
        assertEquals("ivan@example.ru", sent.get("email").asString)
        assertEquals(false, sent.get("special").asBoolean)
        assertEquals(true, sent.get("receiveReceipts").asBoolean)
        assertEquals("male", sent.get("gender").asString)
        assertEquals("1990-05-01", sent.get("birthday").asString)
        val user = api().getUser().blockingGet().data!!
        assertEquals(Gender.MALE, user.gender)
        assertEquals(false, user.settings?.special)
    }

    @Test
    fun thePhoneIsChangedFromSettingsWithTheCodeSentToTheNewNumber() {
        driver.startBackend()
        driver.signIn()
        val activity = openSettings()

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.textViewSettingsPhone).performClick()
        assertTrue(driver.waitForText(activity, "Изменить номер телефона?"))
        driver.clickText(activity, "Да")
        assertEquals(R.id.loginFragment, driver.waitForDestination(activity, R.id.loginFragment))
        assertTrue(driver.screenTexts(activity).contains("Введите новый номер телефона, мы пришлём на него код"))
        activity.findViewById<EditText>(R.id.editTextLoginPhone).setText("9007654321")
        driver.clickText(activity, "Получить код")
        driver.waitForDestination(activity, R.id.smsCodeFragment)
        // The code is looked up under the number with +7, while the phone field was given the ten
        // digits without it.
        activity.findViewById<EditText>(R.id.editTextSmsCode).setText(driver.stub!!.lastSmsCode("+79007654321")!!)

        // Sign-in with the code and the return to the profile flow take longer, hence the
        // 10-second wait.
        assertTrue(driver.waitUntil(10_000) { driver.mainNavHost(activity)!!.navController.currentDestination?.id == R.id.profileFlowFragment })
        // Exactly one phone change reached the backend, and the backend user and the stored prefs
        // both hold the new number.
        assertEquals("+79007654321", driver.stub!!.received("POST", "user/phone").single().body.get("phone").asString)
        assertEquals("+79007654321", api().getUser().blockingGet().data!!.phone)
        assertEquals("+79007654321", driver.app.prefs.user.phone)
    }
}
