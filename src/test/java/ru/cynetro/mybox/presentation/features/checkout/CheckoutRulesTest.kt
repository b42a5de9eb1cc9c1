package ru.cynetro.mybox.presentation.features.checkout

import app.checkout.CheckoutPaymentMethods
import com.google.gson.JsonArray
import com.google.gson.JsonPrimitive
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.OrderRepository
import repository.UserRepository
import ru.cynetro.mybox.domain.models.Amount
import ru.cynetro.mybox.domain.models.Cart
import ru.cynetro.mybox.domain.models.PaymentMethod
import ru.cynetro.mybox.domain.models.PaymentType
import ru.cynetro.mybox.domain.models.common.DateTime
import ru.cynetro.mybox.domain.models.common.Price
import ru.cynetro.mybox.domain.usecases.CheckoutUseCase
import ru.cynetro.mybox.presentation.base.NavigationCommand
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.features.cart.CartNotification
import ru.cynetro.mybox.remoteconfig.AppRemoteConfig
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.waitUntil
import ru.mybox.app.R

/**
 * The rules the checkout rests on, through the app's graph against the stand-in backend: which
 * payment methods the place, the day and the saved cards leave, when the order button is enabled,
 * and what a receipt switch without an e-mail or a closed pickup point do to placing the order.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutRulesTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    /** A signed-in user who picks up at [pointId]; the running app's preferences get the user too. */
    private fun signedInAtPoint(pointId: String = "pt-msk-1") {
        driver.signIn()
        driver.app.prefs.user = driver.component().get(UserRepository::class.java).selectPickupPoint(pointId).blockingGet()
        // The remote config's defaults (the payment types the app takes) load in the background.
        assertTrue(driver.waitUntil { AppRemoteConfig.availablePaymentTypes.value.isNotEmpty() })
    }

    private fun methods(at: DateTime? = null, selected: PaymentMethod? = null): List<PaymentMethod> =
        driver.component().get(CheckoutPaymentMethods::class.java).getPaymentMethodsAt(at, selected).blockingGet()

    private fun <T> await(read: () -> T?): T {
        repeat(100) {
            read()?.let { return it }
            Thread.sleep(50)
            driver.idle(50)
        }
        error("nothing came")
    }

    @Test
    fun paymentMethodsFollowThePointTheDayAndTheSavedCards() {
        val onlineOnlyDay = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 2); set(Calendar.HOUR_OF_DAY, 12) }.time
        val stub = driver.startBackend { seed ->
            // The point also takes Google Pay, and the city pays online only on one day.
            seed.getAsJsonArray("points").map { it.asJsonObject }.first { it.get("id").asString == "pt-msk-1" }
                .getAsJsonArray("paymentTypes").add("google_pay")
            seed.getAsJsonArray("cities").map { it.asJsonObject }.first { it.get("id").asString == "msk" }
                .add("onlyOnlinePaymentDays", JsonArray().apply { add(JsonPrimitive(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(onlineOnlyDay))) })
        }
        signedInAtPoint()

        // Google Pay is never offered at checkout; the types come in their order, the first chosen.
        val plain = methods()
        assertEquals(listOf(PaymentType.CARD_ONLINE, PaymentType.CARD, PaymentType.CASH), plain.map { it.paymentType })
        assertEquals(listOf(true, false, false), plain.map { it.selected })
        assertTrue(plain.all { it.editable && !it.onlyOnlinePaymentsHint })

        // A choice still offered stays chosen.
        val cash = plain.last()
        assertEquals(PaymentType.CASH, methods(selected = cash).single { it.selected }.paymentType)

        // A saved default card is chosen once nothing was chosen before.
        val cardId = stub.addSavedCard(AppDriver.PHONE, "4242")!!
        val withCard = methods()
        assertEquals(listOf(PaymentType.CARD_ONLINE, PaymentType.CARD, PaymentType.CASH, PaymentType.CARD_ONLINE), withCard.map { it.paymentType })
        assertEquals(cardId, withCard.single { it.selected }.paymentCard?.id)

        // On the city's online-only day only online payment is left, with its hint.
        val onlineOnly = methods(at = DateTime(onlineOnlyDay))
        assertTrue(onlineOnly.all { it.paymentType == PaymentType.CARD_ONLINE && it.onlyOnlinePaymentsHint })
        assertEquals(2, onlineOnly.size)
    }

    @Test
    fun theOrderButtonNeedsTheMinimumPriceAndAPaymentMethod() {
        driver.startBackend()
        signedInAtPoint()
        val viewModel = driver.component().get(CheckoutViewModel::class.java)
        val cash = methods().single { it.paymentType == PaymentType.CASH }

        // The point's minimum is 300 ₽.
        viewModel.onCartUpdated(cart(250))
        assertFalse(viewModel.getCheckoutActionLive().value!!.isEnabled)
        val notice = viewModel.getCartLive().value as CartNotification.MinOrderNotification
        assertTrue(notice.isActive)

        viewModel.onPaymentMethodSelected(cash)
        assertFalse(viewModel.getCheckoutActionLive().value!!.isEnabled)

        viewModel.onCartUpdated(cart(490))
        val action = viewModel.getCheckoutActionLive().value!!
        assertTrue(action.isEnabled)
        assertFalse(action.isOnline)
        assertEquals(490, action.totalPrice.value)
        assertEquals(null, viewModel.getCartLive().value)

        viewModel.onPaymentMethodSelected(null)
        assertFalse(viewModel.getCheckoutActionLive().value!!.isEnabled)
    }

    @Test
    fun receiptsWithoutAnEmailAskForItAndAClosedPointStopsTheOrder() {
        driver.startBackend()
        signedInAtPoint()
        val viewModel = driver.component().get(CheckoutViewModel::class.java)
        val navigation = ArrayList<NavigationCommand>()
        viewModel.navigationCommands.observeForever { navigation += it }
        viewModel.onPaymentMethodSelected(methods().single { it.paymentType == PaymentType.CASH })

        viewModel.setReceiveReceipts(true)
        viewModel.submitOrder()
        val failure = await { viewModel.getOrderResultLive().value as? Resource.Error }
        assertTrue(failure.error.throwable is CheckoutUseCase.Failure.ReceiveReceiptsEmail)
        assertEquals(R.id.action_checkoutFragment_to_emailAddFragment, (navigation.single() as NavigationCommand.Navigate).directions.actionId)

        // A point that takes no orders now (the seed's second point): nothing is ordered.
        driver.app.prefs.user = driver.component().get(UserRepository::class.java).selectPickupPoint("pt-msk-2").blockingGet()
        var pointEvents = 0
        viewModel.getPickupPointEvent().observeForever { pointEvents++ }
        viewModel.setReceiveReceipts(false)
        viewModel.submitOrder()
        await { (viewModel.getOrderResultLive().value as? Resource.Error)?.takeIf { it.error.throwable is CheckoutUseCase.Failure.InvalidPickupPoint } }
        assertEquals(1, pointEvents)
        assertEquals(0, driver.component().get(OrderRepository::class.java).getOrdersCount().blockingGet())
    }

    private fun cart(total: Int) = Cart(amount = Amount(Price(total, "RUB"), null, null, null, null, Price(total, "RUB")))
}
