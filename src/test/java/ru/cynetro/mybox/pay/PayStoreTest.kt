/*
 * Drives the pay sheet's Store directly, with no screens: a CheckoutStateStore, five reducers and
 * an empty third list. Each test dispatches the events a screen would and reads the state fields
 * they change. Observers are told after each dispatch and receive the store itself.
 */
package ru.cynetro.mybox.pay

import app.reducers.CheckoutReducer
import app.reducers.ErrorReducer
import app.reducers.OrderReducer
import app.reducers.StatusReducer
import app.reducers.SubmitReducer
import app.store.Store
import app.telnotia.event.AuthTokenEvent
import app.telnotia.event.CancelEvent
import app.telnotia.event.ConfirmEvent
import app.telnotia.event.OrderDetailsChangedEvent
import app.telnotia.event.OrderDetailsEvent
import app.telnotia.event.PaymentErrorEvent
import app.telnotia.model.PaymentError2
import checkout.state.CheckoutStateStore
import com.yandex.pay.core.data.Amount
import com.yandex.pay.core.data.Order
import com.yandex.pay.core.data.OrderDetails
import com.yandex.pay.core.data.OrderID
import com.yandex.pay.core.utils.ErrorDescriptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The pay sheet's store: its reducers over the checkout state, as the sheet's screens dispatch.
 */
@RunWith(RobolectricTestRunner::class)
class PayStoreTest {

    private val store = Store(
        CheckoutStateStore(),
        listOf(SubmitReducer(), ErrorReducer(), OrderReducer(), StatusReducer(), CheckoutReducer()),
        emptyList(),
    )
    private val state get() = store.state
    /**
     * No payment methods, since the reducers under test only track whether the order is validated
     * and kept.
     */
    private val details = OrderDetails(Order(OrderID.create("42"), Amount.from("990.00")), emptyList())

    @Test
    fun orderIsValidatedThenKept() {
        // A changed order starts validation and card loading together.
        store.dispatch(OrderDetailsChangedEvent(details))
        assertTrue(state.orderDetails.value!!.validating)
        assertTrue(state.userCards.value!!.loading)

        // The details event ends validation and keeps the very instance dispatched.
        store.dispatch(OrderDetailsEvent(details))
        assertFalse(state.orderDetails.value!!.validating)
        assertSame(details, state.orderDetails.value!!.orderDetails)
    }

    @Test
    fun failureStopsLoadingAndCancelSignsOut() {
        store.dispatch(AuthTokenEvent("token-1"))
        assertEquals("token-1", state.authorization.value!!.token.value)
        // Validation and card loading are under way when the error arrives.
        store.dispatch(OrderDetailsChangedEvent(details))

        val error = PaymentError2.Generic(ErrorDescriptor.fromMessage("declined"), null)
        // The error is kept in the general state as the same instance, and both loading flags are
        // cleared.
        store.dispatch(PaymentErrorEvent(error))
        assertSame(error, state.generalState.value!!.error)
        assertFalse(state.userCards.value!!.loading)
        assertFalse(state.orderDetails.value!!.validating)

        // Cancel empties the token and clears the cards list and the checkout result.
        store.dispatch(CancelEvent)
        assertTrue(state.authorization.value!!.token.isEmpty())
        assertNull(state.userCards.value!!.cards)
        assertNull(state.checkoutState.value!!.checkoutResult)
    }

    @Test
    fun anActionNoReducerHandlesLeavesTheState() {
        // ConfirmEvent leaves the authorization entry as the same object, and the order details
        // stay null because no details event was dispatched.
        val before = state.authorization.value
        store.dispatch(ConfirmEvent)
        assertSame(before, state.authorization.value)
        assertNull(state.orderDetails.value!!.orderDetails)
    }

    @Test
    fun whoObservesTheStoreHearsOfEachDispatch() {
        // The observer hears once per dispatch, even for ConfirmEvent, which changes nothing, so
        // two dispatches give two entries, each the store itself.
        val heard = mutableListOf<Store>()
        store.observeForever { heard += it }
        store.dispatch(ConfirmEvent)
        store.dispatch(AuthTokenEvent("token-1"))
        assertEquals(listOf(store, store), heard)
    }
}
