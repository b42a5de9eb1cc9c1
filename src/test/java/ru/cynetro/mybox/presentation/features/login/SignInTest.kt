/*
 * Drives the sign-in screens of a launched MainActivity end to end against the test backend. A
 * test reaches the login from the banner, from onboarding, or from the main graph's global login
 * action, types a phone, and then enters either the SMS code the backend recorded or a push the
 * test confirms on it. Each test starts the backend first, sometimes removing the banner or
 * shortening the SMS expiry or the push window. Results are read from three places: the screen's
 * texts, the current destination, and the user kept in app.prefs. waitFor and driver.idle pump
 * pending work between checks, since codes, countdowns and polling all arrive asynchronously.
 */
package ru.cynetro.mybox.presentation.features.login

import android.view.View
import android.widget.EditText
import androidx.navigation.NavController
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import navigation.AuthFlowFragmentArgs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import repository.PointsRepository
import ru.cynetro.mybox.presentation.MainActivity
import ru.cynetro.mybox.remoteconfig.AppRemoteConfig
import ru.cynetro.mybox.testing.AppDriver
import ru.mybox.app.R

/**
 * Sign-in as a person goes through it: from the start's "log in" (the banner's or onboarding's)
 * or from a screen that asks for a login, typing the phone and the code the stand-in sent.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignInTest {

    private val driver = AppDriver()
    /**
     * These are getters, so each use reads the driver's current app and backend; stub!! throws if
     * no backend has been started.
     */
    private val app get() = driver.app
    private val stub get() = driver.stub!!

    @After
    fun tearDown() {
        driver.stop()
    }

    @Test
    fun bannerLoginSignsInWithTheSmsCodeAndAsksForTheName() {
        driver.startBackend()
        val activity = openLoginFromTheBanner()
        val screen = driver.screenTexts(activity)
        assertTrue(screen.contains("Введите номер телефона, мы пришлём код для входа"))
        assertTrue(screen.contains("Пропустить"))
        assertTrue(screen.contains("Продолжая, вы соглашаетесь с политикой конфиденциальности"))

        // Ten digits are typed without the country prefix. The backend counts the SMS under PHONE,
        // so that constant is the same number in its full +7 form.
        requestCode(activity, "9001234567")
        assertEquals(R.id.smsCodeFragment, driver.waitForDestination(activity, R.id.smsCodeFragment))
        assertTrue(driver.screenTexts(activity).contains("+7 (900) 123-45-67"))
        assertEquals(1, stub.smsCount(PHONE))

        // The code is read from what the backend recorded for this phone. Only the field's text is
        // set and no button is pressed, yet the flow moves on to the name screen.
        type(activity, R.id.editTextSmsCode, stub.lastSmsCode(PHONE)!!)
        assertEquals(R.id.enterNameFragment, driver.waitForDestination(activity, R.id.enterNameFragment))
        // The phone reaches the prefs only after the right code; in the wrong-code test it stays
        // null.
        assertEquals(PHONE, app.prefs.user.phone)
    }

    @Test
    fun aWrongCodeKeepsTheScreenAndEditingThePhoneGoesBack() {
        driver.startBackend()
        val activity = openLoginFromTheBanner()
        requestCode(activity, "9001234567")
        driver.waitForDestination(activity, R.id.smsCodeFragment)

        type(activity, R.id.editTextSmsCode, "0000")
        // The wait for the name screen is expected to end after two seconds still on the code
        // screen: a wrong code does not navigate.
        assertEquals(R.id.smsCodeFragment, driver.waitForDestination(activity, R.id.enterNameFragment, 2_000))
        assertTrue(driver.screenTexts(activity).contains("Неверный код, попробуйте ещё раз"))
        assertNull(app.prefs.user.phone)

        // "Edit the phone" goes back to the phone entry.
        activity.findViewById<View>(R.id.buttonSmsCodePhoneEdit).performClick()
        assertEquals(R.id.loginFragment, driver.waitForDestination(activity, R.id.loginFragment))
    }

    @Test
    fun aNewCodeCanBeAskedForOnceTheCountdownIsOver() {
        driver.startBackend()
        // A two-second expiry keeps the countdown below ten seconds, so its text begins with 0:0.
        // The resend option also appears within waitFor's eight-second limit.
        stub.smsExpiresInSeconds = 2
        val activity = openLoginFromTheBanner()
        requestCode(activity, "9001234567")
        driver.waitForDestination(activity, R.id.smsCodeFragment)
        assertTrue(driver.screenTexts(activity).any { it.startsWith("Новый код через 0:0") })

        waitFor(activity) { driver.screenTexts(activity).contains("Отправить код ещё раз") }
        driver.clickText(activity, "Отправить код ещё раз")
        // The app has the new code's answer once its countdown starts again.
        waitFor(activity) { stub.smsCount(PHONE) == 2 && driver.screenTexts(activity).any { it.startsWith("Новый код через") } }
        assertEquals(R.id.smsCodeFragment, driver.flowNavHost(activity)!!.navController.currentDestination!!.id)

        type(activity, R.id.editTextSmsCode, stub.lastSmsCode(PHONE)!!)
        assertEquals(R.id.enterNameFragment, driver.waitForDestination(activity, R.id.enterNameFragment))
    }

    @Test
    fun onboardingLoginSignsInByAConfirmedPush() {
        // With the banner removed from the backend data, the end of onboarding opens the login
        // directly.
        driver.startBackend { it.remove("banner") }
        // The six-second push window leaves room to confirm the push after the app's first poll.
        stub.pushWindowSeconds = 6
        val activity = openLoginFromOnboarding()
        enablePushLogin(activity)
        requestCode(activity, "9005550101")
        assertEquals(R.id.gsmPushFragment, driver.waitForDestination(activity, R.id.gsmPushFragment))
        assertTrue(driver.screenTexts(activity).contains("+7 (900) 555-01-01"))

        // Confirmed after the first poll (3 s in): the app still polls for the rest of its window.
        val firstPollDone = System.currentTimeMillis() + 3_500
        waitFor(activity) { System.currentTimeMillis() > firstPollDone }
        assertTrue(stub.confirmPush(PUSH_PHONE))
        assertEquals(R.id.enterNameFragment, driver.waitForDestination(activity, R.id.enterNameFragment))
        assertEquals(PUSH_PHONE, app.prefs.user.phone)
        // No SMS was sent to this phone, so the confirmed push alone signed the user in.
        assertEquals(0, stub.smsCount(PUSH_PHONE))
    }

    @Test
    fun whenThePushWindowEndsNothingCameFallsBackToTheSmsCode() {
        driver.startBackend { it.remove("banner") }
        // This four-second window is shorter than the other push test's, so the "nothing came"
        // control shows its text within waitFor's eight seconds.
        stub.pushWindowSeconds = 4
        val activity = openLoginFromOnboarding()
        enablePushLogin(activity)
        requestCode(activity, "9005550101")
        driver.waitForDestination(activity, R.id.gsmPushFragment)

        val nothing = activity.findViewById<View>(R.id.buttonGsmPushNothing)
        waitFor(activity) { nothing.findViewById<View>(R.id.textViewText).visibility == View.VISIBLE }
        // The button inside that control falls back to an SMS: exactly one code is sent, and the
        // user is not signed in yet.
        nothing.findViewById<View>(R.id.button).performClick()
        assertEquals(R.id.smsCodeFragment, driver.waitForDestination(activity, R.id.smsCodeFragment))
        assertEquals(1, stub.smsCount(PUSH_PHONE))
        assertNull(app.prefs.user.phone)
    }

    @Test
    fun aLoginAskedForByAScreenEndsBackThereOnceTheNameIsGiven() {
        driver.startBackend()
        // With the first start marked done and a pickup point stored, the launch lands on the
        // banner, so the test starts the login itself.
        pickPointAsAGuest()
        val activity = driver.launch()
        driver.waitForDestination(activity, R.id.bannerFragment)
        // OTHER ends by going back, so after the name is given the banner shows again.
        askForLogin(activity, LoginType.OTHER)
        requestCode(activity, "9001234567")
        driver.waitForDestination(activity, R.id.smsCodeFragment)
        type(activity, R.id.editTextSmsCode, stub.lastSmsCode(PHONE)!!)
        driver.waitForDestination(activity, R.id.enterNameFragment)

        type(activity, R.id.editTextEnterName, "Анна")
        driver.clickText(activity, "Готово")
        assertEquals(R.id.bannerFragment, driver.waitForDestination(activity, R.id.bannerFragment))
        assertEquals("Анна", app.prefs.user.name)
    }

    @Test
    fun thePhoneChangedFromSettingsIsConfirmedByTheCodeSentToTheNewNumber() {
        driver.startBackend()
        pickPointAsAGuest()
        // The user is already signed in, so PHONE_EDIT changes that user's number instead of
        // signing in anew.
        driver.signIn()
        val activity = driver.launch()
        driver.waitForDestination(activity, R.id.bannerFragment)
        askForLogin(activity, LoginType.PHONE_EDIT)
        assertTrue(driver.screenTexts(activity).contains("Введите новый номер телефона, мы пришлём на него код"))

        requestCode(activity, "9007654321")
        driver.waitForDestination(activity, R.id.smsCodeFragment)
        assertTrue(driver.screenTexts(activity).contains("Подтвердите новый номер"))
        // The code sent to the new number confirms the change, and the flow returns to the banner
        // with no name step.
        type(activity, R.id.editTextSmsCode, stub.lastSmsCode("+79007654321")!!)
        assertEquals(R.id.bannerFragment, driver.waitForDestination(activity, R.id.bannerFragment))
        assertEquals("+79007654321", app.prefs.user.phone)
    }

    /** Onboarding's two pages skipped, then the banner's button. */
    private fun openLoginFromTheBanner(): MainActivity {
        val activity = skipOnboarding()
        driver.waitForDestination(activity, R.id.bannerFragment)
        activity.findViewById<View>(R.id.buttonBannerAction).performClick()
        assertEquals(R.id.loginFragment, driver.waitForDestination(activity, R.id.loginFragment))
        return activity
    }

    /** With no banner to show, onboarding's end opens the login. */
    private fun openLoginFromOnboarding(): MainActivity {
        val activity = skipOnboarding()
        assertEquals(R.id.loginFragment, driver.waitForDestination(activity, R.id.loginFragment))
        return activity
    }

    private fun skipOnboarding(): MainActivity {
        val activity = driver.launch()
        // Onboarding gets up to 20 seconds as the first screen after launch. Each of its two pages
        // then takes one tap on the skip text.
        driver.waitForDestination(activity, R.id.onboardingFragment, 20_000)
        repeat(2) { driver.clickText(activity, "Пропустить") }
        return activity
    }

    private fun pickPointAsAGuest() {
        // Marking the first start done and storing a point keeps the launch from opening
        // onboarding.
        app.prefs.isFirstStart = false
        val points = driver.component().get(PointsRepository::class.java)
        app.userRepository.setPickupPoint(points.getPoint("pt-msk-1").blockingGet()).blockingGet()
    }

    /** What a screen that needs a signed-in user does: the main graph's global login action. */
    private fun askForLogin(activity: MainActivity, type: LoginType) {
        val main: NavController = driver.mainNavHost(activity)!!.navController
        // AuthFlowFragmentArgs carries the LoginType that decides where the flow exits once it
        // finishes.
        main.navigate(R.id.action_global_login, AuthFlowFragmentArgs(type).toBundle())
        assertEquals(R.id.loginFragment, driver.waitForDestination(activity, R.id.loginFragment))
    }

    private fun requestCode(activity: MainActivity, digits: String) {
        type(activity, R.id.editTextLoginPhone, digits)
        driver.clickText(activity, "Получить код")
    }

    private fun type(activity: MainActivity, id: Int, text: String) {
        // The text is set directly, then the driver idles so the field's listeners and any work
        // they start can run before the next step.
        activity.findViewById<EditText>(id).setText(text)
        driver.idle()
    }

    /** The remote config's answer that lets the backend pick a login push. */
    private fun enablePushLogin(activity: MainActivity) {
        // The XML defaults are loaded and only authByPushEnabled is overridden, so the other keys
        // keep their values when setDefaultsAsync sets the new defaults.
        val defaults = HashMap<String, Any>(DefaultsXmlParser.getDefaultsFromXml(app, R.xml.remote_config_defaults))
        defaults["authByPushEnabled"] = "true"
        val task = FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults)
        // setDefaultsAsync returns a Task; waiting for it to complete lets the check below see the
        // new value.
        waitFor(activity) { task.isComplete }
        assertTrue(AppRemoteConfig.authByPushEnabled.value)
    }

    private fun waitFor(activity: MainActivity, timeoutMillis: Long = 8_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            // On timeout the failure message lists what the screen shows, which tells which step
            // stalled.
            assertFalse("timed out; the screen shows ${driver.screenTexts(activity)}", System.currentTimeMillis() > deadline)
            driver.idle(200)
            Thread.sleep(50)
        }
    }

    private companion object {
        const val PHONE = AppDriver.PHONE
        /**
         * The number typed as 9005550101 in the push tests, in the full form the backend records
         * it under.
         */
        const val PUSH_PHONE = "+79005550101"
    }
}
