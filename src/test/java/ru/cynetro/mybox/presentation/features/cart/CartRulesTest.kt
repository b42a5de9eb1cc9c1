/*
 * Checks the rules behind the cart's bottom line through CartViewModel, resolved from the driver's
 * component. Two tests sign in first and pin the user to the pickup point pt-msk-1. The
 * minimum-order test feeds carts through onCartChanged and reads cartNotification and
 * checkoutAction. The free-delivery test builds CartNotification values directly and formats them
 * against driver.app. The guest test observes the view model's events around onCheckoutClick.
 */
package ru.cynetro.mybox.presentation.features.cart

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.PointsRepository
import ru.cynetro.mybox.domain.models.Amount
import ru.cynetro.mybox.domain.models.Cart
import ru.cynetro.mybox.domain.models.common.Price
import ru.cynetro.mybox.testing.AppDriver

/**
 * What the cart's bottom line rests on: the point's minimum order (the notice and the checkout
 * button), the free-delivery hint, and that checking out needs a signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
class CartRulesTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    /**
     * The same ruble price goes into the first and the last Amount field; for example, cart(190)
     * holds 190 ₽ in both.
     */
    private fun cart(amount: Int) = Cart(amount = Amount(rub(amount), null, null, null, null, rub(amount)))

    private fun rub(value: Int) = Price(value, "RUB")

    /**
     * The view model is resolved only after sign-in and setPickupPoint, so it starts out at
     * pt-msk-1.
     */
    private fun viewModelAtPoint(): CartViewModel {
        driver.startBackend()
        driver.signIn()
        val point = driver.component().get(PointsRepository::class.java).getPoint("pt-msk-1").blockingGet()
        driver.app.userRepository.setPickupPoint(point).blockingGet()
        return driver.component().get(CartViewModel::class.java)
    }

    @Test
    fun belowThePointsMinimumTheCartNamesTheShortfallAndCannotCheckOut() {
        val viewModel = viewModelAtPoint()

        // pt-msk-1 takes orders from 300 ₽.
        viewModel.onCartChanged(cart(190))
        val notice = viewModel.cartNotification.value
        assertNotNull(notice)
        // The shortfall is 300 − 190 = 110 ₽.
        assertEquals("До минимальной суммы заказа не хватает 110 ₽", notice!!.getMessage(driver.app))
        assertFalse(viewModel.checkoutAction.value!!.isEnabled)

        // Exactly the minimum is enough; a pickup cart has no delivery hint.
        viewModel.onCartChanged(cart(300))
        assertNull(viewModel.cartNotification.value)
        assertTrue(viewModel.checkoutAction.value!!.isEnabled)
    }

    @Test
    fun theFreeDeliveryHintNamesWhatIsLeftAndTheSurchargeWhenThereIsOne() {
        // The hint reads 1000 − 750 = 250 ₽, and the null third argument leaves out the
        // delivery-price clause.
        val plain = CartNotification.FreeDeliveryNotification(rub(750), rub(1000), null)
        assertTrue(plain.isActive)
        assertEquals("До бесплатной доставки осталось 250 ₽", plain.getMessage(driver.app))

        val surcharge = CartNotification.FreeDeliveryNotification(rub(750), rub(1000), rub(99))
        assertEquals("До бесплатной доставки осталось 250 ₽, сейчас доставка стоит 99 ₽", surcharge.getMessage(driver.app))

        // Once the amount reaches the threshold, neither notification stays active.
        assertFalse(CartNotification.FreeDeliveryNotification(rub(1000), rub(1000), rub(99)).isActive)
        assertFalse(CartNotification.MinOrderNotification(rub(500), rub(500)).isActive)
    }

    @Test
    fun checkingOutAsAGuestAsksToSignInFirst() {
        driver.startBackend()
        val viewModel = driver.component().get(CartViewModel::class.java)
        var asked = false
        // Both observers only set flags, and no sign-in has taken place, so the click must raise
        // authRequired and never addressConfirmation.
        viewModel.authRequired.observeForever { asked = true }
        var confirmed = false
        viewModel.addressConfirmation.observeForever { confirmed = true }

        viewModel.onCheckoutClick()

        assertTrue(asked)
        assertFalse(confirmed)
    }
}
