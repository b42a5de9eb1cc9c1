/*
 * Drives RateOrderViewModel from the app's graph for a closed order on a freshly started backend.
 * It checks that init with an unknown id ends in Error and leaves no like state. It checks that
 * canSubmit needs at least one option of the current kind, and that a blank comment alone does not
 * count. Finally, the submitted dislike must carry only dislike option ids and a chat message
 * naming them.
 */
package ru.cynetro.mybox.presentation.features.orders

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.features.rateorder.RateOrderViewModel
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.placeOrder
import ru.cynetro.mybox.testing.waitUntil

/** The rules of the rating sheet: which choices can be sent, and the message a request for an answer carries. */
@RunWith(RobolectricTestRunner::class)
class RateOrderRulesTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    @Test
    fun aRatingNeedsAnOptionOfItsOwnKindAndAnAnswerRequestCarriesTheChosenOptions() {
        val stub = driver.startBackend()
        driver.signIn()
        val orderId = driver.placeOrder()
        stub.setOrderStatus(orderId, "closed")
        val viewModel = driver.component().get(RateOrderViewModel::class.java)

        // An id the backend does not know gives Error and leaves liked unset.
        viewModel.init("no-such-order", true)
        assertTrue(driver.waitUntil { viewModel.orderWithOptions.value is Resource.Error })
        assertNull(viewModel.liked.value)

        viewModel.init(orderId, true)
        assertTrue(driver.waitUntil { viewModel.orderWithOptions.value is Resource.Success })
        val options = (viewModel.orderWithOptions.value as Resource.Success).data.second
        assertEquals(true, viewModel.liked.value)
        // With no option chosen canSubmit is false, a comment of spaces does not change that, and
        // one like option makes it true.
        assertEquals(false, viewModel.canSubmit.value)
        viewModel.setComment("   ")
        assertEquals(false, viewModel.canSubmit.value)
        viewModel.setSelectedOptions(listOf(options.likeOptions.first()))
        assertEquals(true, viewModel.canSubmit.value)

        // A dislike is judged by its own options only.
        viewModel.setDisliked()
        assertEquals(false, viewModel.liked.value)
        // Switching to dislike makes canSubmit false again, even though a like option was chosen
        // before.
        assertEquals(false, viewModel.canSubmit.value)
        viewModel.setSelectedOptions(options.dislikeOptions.take(2))
        assertEquals(true, viewModel.canSubmit.value)

        viewModel.setNeedAnswer(true)
        viewModel.submit()
        assertTrue(driver.waitUntil { viewModel.submitResult.value is Resource.Success })
        val message = (viewModel.submitResult.value as Resource.Success).data.chatMessage!!
        // The chat message names both chosen dislike options and leaves out the like option chosen
        // earlier.
        assertTrue(message, options.dislikeOptions.take(2).all { message.contains(it.title) })
        assertTrue(message, !message.contains(options.likeOptions.first().title))
        val sent = stub.received("POST", "orders/$orderId/rate").single().body
        // Only the two dislike option ids are sent, in the order they were chosen.
        assertEquals(options.dislikeOptions.take(2).map { it.id }, sent.getAsJsonArray("optionsIds").map { it.asString })
        // The blank comment is not sent: the field is either absent or null.
        assertTrue(!sent.has("comment") || sent.get("comment").isJsonNull)
    }
}
