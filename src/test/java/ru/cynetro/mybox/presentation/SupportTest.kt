/*
 * Drives the app to the support sheet and checks what it shows and what it launches. Remote-config
 * defaults supply a phone entry and two messenger links, one of them hidden. Each tap is checked
 * against the next activity start that Robolectric recorded. The backend and the first destination
 * must be up before the defaults are set and the sheet is opened.
 */
package ru.cynetro.mybox.presentation

import android.content.Intent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.cynetro.mybox.presentation.shared.ChatActivity
import ru.cynetro.mybox.testing.AppDriver
import ru.mybox.app.R

/** The support sheet, opened by the app's global support action, with its contacts from remote config. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SupportTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    @Test
    fun supportOpensTheChatDialsThePhoneAndFallsBackToAMessengerWebLink() {
        driver.startBackend()
        val activity = driver.launch()
        driver.waitForDestination(activity, R.id.onboardingFragment)
        // The defaults are set after launch but before the sheet opens. The second link has
        // isVisible false, which is why the text check below expects it to be absent.
        val defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(
            "supportPhone" to """{"isVisible":true,"phone":"+78005553535"}""",
            "mediaLinks" to """[{"id":"telegram","isVisible":true,"title":"Telegram","link":"https://t.me/mybox","appLink":"tg://resolve?domain=mybox"},
                {"id":"viber","isVisible":false,"title":"Viber","link":"https://viber.example/mybox"}]""",
        ))
        // setDefaultsAsync answers with a Task. Polling it while the driver idles in 50 ms steps
        // keeps the main looper running until the defaults are in place.
        while (!defaults.isComplete) driver.idle(50)
        driver.mainNavHost(activity)!!.navController.navigate(R.id.action_global_supportFragment)
        driver.idle()

        val texts = driver.screenTexts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Чат с поддержкой", "Telegram", "+78005553535")))
        assertTrue(texts.toString(), "Viber" !in texts)
        // The shadow keeps a queue of started intents, and each nextStartedActivity takes the
        // oldest one. So each tap below is checked, in order, against the intent it caused.
        val app = shadowOf(driver.app)

        driver.tapText(activity, "Чат с поддержкой")
        assertEquals(ChatActivity::class.java.name, app.nextStartedActivity.component?.className)

        driver.clickText(activity, "+78005553535")
        assertEquals("tel:+78005553535", chosen(app.nextStartedActivity).dataString)

        driver.tapText(activity, "Telegram")
        assertEquals("https://t.me/mybox", chosen(app.nextStartedActivity).dataString)
    }

    /**
     * Answers the EXTRA_INTENT carried by an ACTION_CHOOSER intent, or the intent itself
     * otherwise. This lets the phone and link checks pass whether or not the app wraps them in a
     * chooser. The non-null assertion fails the test if a chooser carries no target.
     */
    private fun chosen(intent: Intent): Intent =
        if (intent.action == Intent.ACTION_CHOOSER) @Suppress("DEPRECATION") intent.getParcelableExtra(Intent.EXTRA_INTENT)!! else intent
}
