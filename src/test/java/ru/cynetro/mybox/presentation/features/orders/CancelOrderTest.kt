/*
 * The tests that open the cancel sheet first start the backend and then call openCancelSheet,
 * which never starts one itself. openCancelSheet signs in, places an order, launches, waits for
 * the banner and then navigates by the global action with "orderId". One test reads the order back
 * through ApiService to see it cancelled. Another changes the order's status in the stub after the
 * sheet is open, so only the submit meets the refusal. The third checks CancelOrderViewModel's
 * reasons and submit rule directly, without any UI.
 */
package ru.cynetro.mybox.presentation.features.orders

import android.widget.EditText
import androidx.core.os.bundleOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import ru.cynetro.mybox.data.remote.api.ApiService
import ru.cynetro.mybox.domain.models.OrderCancelReason
import ru.cynetro.mybox.domain.models.OrderStatus
import ru.cynetro.mybox.presentation.MainActivity
import ru.cynetro.mybox.presentation.features.cancelorder.CancelOrderViewModel
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.layoutDialog
import ru.cynetro.mybox.testing.placeOrder
import ru.cynetro.mybox.testing.waitForText
import ru.mybox.app.R

/**
 * Cancelling an order: the sheet the order's "cancel" opens through the main graph's global action.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CancelOrderTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    /** Signs in, places an order and opens its cancel sheet; answers the order's id and the activity. */
    private fun openCancelSheet(): Pair<String, MainActivity> {
        // Sign-in and the order both come before launch, so the order exists before the sheet that
        // names it is opened.
        driver.signIn()
        val orderId = driver.placeOrder()
        val activity = driver.launch()
        // The start runs its course; an optional update is answered "later".
        driver.waitForDestination(activity, R.id.bannerFragment, 3_000)
        // The order id goes in the bundle under "orderId". The 1.5 second idle gives the sheet
        // time to show before the caller reads its texts.
        driver.mainNavHost(activity)!!.navController.navigate(R.id.action_global_orderCancelFragment, bundleOf("orderId" to orderId))
        driver.idle(1500)
        return orderId to activity
    }

    @Test
    fun cancellingWithAReasonAndACommentCancelsTheOrderOnTheBackend() {
        driver.startBackend()
        val (orderId, activity) = openCancelSheet()

        driver.layoutDialog()
        val texts = driver.screenTexts(activity)
        assertTrue("$texts", texts.containsAll(listOf("Отмена заказа", "Долгое ожидание", "Другое")))
        driver.clickText(activity, "Долгое ожидание")
        // The comment goes into the latest dialog's editTextComment, which is the open cancel
        // sheet.
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.editTextComment).setText("Уже не нужно")
        driver.clickText(activity, "Отменить заказ")
        driver.idle(1500)

        // The status is read back from the backend rather than from the screen. data!! throws if
        // the answer has no data.
        val order = driver.component().get(ApiService::class.java).getOrder(orderId).blockingGet().data!!.order
        assertEquals(OrderStatus.CANCELED, order.status)
        // After a successful cancel the sheet must be dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun anOrderAlreadyPreparedIsNotCancelledAndTheAlertSaysWhyUnderAReadableTitle() {
        val stub = driver.startBackend()
        val (orderId, activity) = openCancelSheet()
        // The status changes after the sheet has opened, so the sheet is built for an order that
        // could still be cancelled.
        stub.setOrderStatus(orderId, "prepared")

        driver.layoutDialog()
        driver.clickText(activity, "Долгое ожидание")
        driver.clickText(activity, "Отменить заказ")
        assertTrue("${driver.screenTexts(activity)}", driver.waitForText(activity, "Этот заказ уже нельзя отменить"))
        // Both the message and the title are checked. The screen texts become the failure message.
        assertTrue("${driver.screenTexts(activity)}", driver.screenTexts(activity).contains("Отмена невозможна"))
    }

    @Test
    fun reasonsComeInTheirOrderAndOtherNeedsAComment() {
        driver.startBackend()
        val viewModel = driver.component().get(CancelOrderViewModel::class.java)
        // Any id will do here, since the assertions only check that the reasons are all
        // OrderCancelReason values in declaration order.
        viewModel.loadReasons("any")
        assertEquals(OrderCancelReason.values().toList(), viewModel.reasons.value)
        assertEquals(OrderCancelReason.LONG_WAIT, viewModel.reasons.value!!.first())
        assertEquals(OrderCancelReason.OTHER, viewModel.reasons.value!!.last())

        viewModel.onReasonSelected(OrderCancelReason.OTHER)
        // With OTHER chosen, submit stays off for no comment and for a blank one such as "   ". "
        // Передумал " turns it on, so surrounding spaces are allowed.
        assertEquals(false, viewModel.canSubmit.value)
        viewModel.onCommentChanged("   ")
        assertEquals(false, viewModel.canSubmit.value)
        viewModel.onCommentChanged(" Передумал ")
        assertEquals(true, viewModel.canSubmit.value)
        viewModel.onReasonSelected(OrderCancelReason.CHANGE_ADDRESS)
        viewModel.onCommentChanged("")
        // CHANGE_ADDRESS with an empty comment can still submit: of the reasons checked, only
        // OTHER needs a comment.
        assertEquals(true, viewModel.canSubmit.value)
    }
}
