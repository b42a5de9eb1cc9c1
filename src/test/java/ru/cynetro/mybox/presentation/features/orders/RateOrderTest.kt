/*
 * Opens a closed order's rating sheet through the UI with openRating, then drives it by tapping
 * texts and views in the latest dialog. One test sends a like with an option and a padded comment,
 * then checks the thanks text, the request body and the rating the backend stores. The other sends
 * a dislike with the need-answer switch on. It checks that the support chat activity is started
 * with the order id and a message naming the chosen option, and that the rating request was still
 * sent. Both tests read the backend through driver.stub, which openRating starts.
 */
package ru.cynetro.mybox.presentation.features.orders

import android.view.View
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import ru.cynetro.mybox.presentation.MainActivity
import ru.cynetro.mybox.presentation.shared.ChatActivity
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.layoutDialog
import ru.cynetro.mybox.testing.placeOrder
import ru.cynetro.mybox.testing.waitForText
import ru.cynetro.mybox.testing.waitUntil
import ru.mybox.app.R

/**
 * Rating a received order, from the like in the profile's "Мои заказы": options, a comment and
 * the rating the backend keeps; a dislike that asks for an answer goes on to the support chat.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RateOrderTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    /** A signed-in person's closed order, its rating sheet opened from the list's like. */
    private fun openRating(): Pair<MainActivity, String> {
        // openRating starts the backend itself, so tests call it instead of startBackend.
        val stub = driver.startBackend()
        driver.signIn()
        val orderId = driver.placeOrder()
        stub.setOrderStatus(orderId, "closed")
        val activity = driver.launch()
        driver.waitForDestination(activity, R.id.onboardingFragment)
        driver.mainNavHost(activity)!!.navController.navigate(R.id.profileFlowFragment)
        driver.waitForDestination(activity, R.id.profileFragment)
        driver.tapText(activity, "Мои заказы")
        driver.waitUntil { driver.layoutDialog(); driver.screenTexts(activity).any { it.startsWith("Заказ № ") } }
        // Clicking the list's like opens the sheet, which counts as ready once "Вкусно" is shown.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonOrderItemLike).performClick()
        val shown = driver.waitUntil { driver.layoutDialog(); driver.screenTexts(activity).contains("Вкусно") }
        assertTrue("${driver.screenTexts(activity)}", shown)
        return activity to orderId
    }

    @Test
    fun aLikeWithAnOptionAndACommentIsStoredAndThanked() {
        val (activity, orderId) = openRating()

        driver.tapText(activity, "Вкусно")
        // The comment is typed with spaces around it, and the request must carry it trimmed.
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.editTextRateOrderComment).setText("  Всё отлично ")
        driver.tapText(activity, "Оценить")

        assertTrue("${driver.screenTexts(activity)}", driver.waitForText(activity, "Спасибо за оценку!"))
        val rate = driver.stub!!.received("POST", "orders/$orderId/rate").single().body
        assertEquals("like", rate.get("value").asString)
        assertEquals(listOf("like-tasty"), rate.getAsJsonArray("optionsIds").map { it.asString })
        assertEquals("Всё отлично", rate.get("comment").asString)
        // Beyond the request, the rating kept on the backend's order must also be a like.
        val stored = driver.stub!!.placedOrders(AppDriver.PHONE).single().getAsJsonObject("rate")
        assertEquals("like", stored.get("value").asString)
    }

    @Test
    fun aDislikeThatAsksForAnAnswerOpensTheSupportChatWithTheMessage() {
        val (activity, orderId) = openRating()

        // The dislike is chosen before its option "Еда остыла" can be tapped, and layoutDialog
        // runs in between so the option's text is found.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonRateDislike).performClick()
        driver.layoutDialog()
        driver.tapText(activity, "Еда остыла")
        // Turns on the need-answer switch, after which the sheet is submitted by tapping "Написать
        // в поддержку".
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.switchNeedAnswer).performClick()
        driver.idle()
        driver.tapText(activity, "Написать в поддержку")

        val app = shadowOf(driver.app)
        // The chat opens as a separate activity, which Robolectric records on the application's
        // shadow.
        assertTrue(driver.waitUntil { app.peekNextStartedActivity() != null })
        val intent = app.nextStartedActivity
        assertEquals(ChatActivity::class.java.name, intent.component?.className)
        // The chat's arguments arrive as a bundle under extraNavBundle, carrying the order id and
        // an initial message naming the option.
        val args = intent.getBundleExtra("extraNavBundle")!!
        assertEquals(orderId, args.getString("orderId"))
        assertTrue(args.getString("initialMessage")!!.contains("Еда остыла"))
        // The rating is still posted, as a dislike with waitingForAnswer set to true.
        val rate = driver.stub!!.received("POST", "orders/$orderId/rate").single().body
        assertEquals("dislike", rate.get("value").asString)
        assertEquals(true, rate.get("waitingForAnswer").asBoolean)
    }
}
