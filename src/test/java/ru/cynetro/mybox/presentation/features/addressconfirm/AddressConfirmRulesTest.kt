/*
 * Checks, through a view model taken from the app's graph, that confirming an address equal to the
 * one already stored on the device only closes the screen. The address stays, the close event
 * fires, and no user result comes.
 */
package ru.cynetro.mybox.presentation.features.addressconfirm

import app.addressconfirm.AddressConfirmViewModel
import app.injection.AppComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.UserLocalRepository
import ru.cynetro.mybox.domain.models.Address
import ru.cynetro.mybox.presentation.features.adressconfirm.AddressConfirmBundle
import ru.cynetro.mybox.testing.AppDriver

/**
 * The rule the address confirmation rests on, through the app's own graph against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AddressConfirmRulesTest {

    private val driver = AppDriver()
    /**
     * Taken from the driver after the backend starts, so it is the graph wired to that backend.
     */
    private lateinit var graph: AppComponent

    @Before
    fun setUp() {
        driver.startBackend()
        graph = driver.component()
    }

    @After
    fun tearDown() {
        driver.stop()
    }

    @Test
    fun confirmingTheStoredAddressAgainClosesWithoutSendingIt() {
        val stored = Address(id = "a1", street = "Тверская", house = "7")
        // blockingGet waits for the local write, so the view model below reads the stored address.
        graph.get(UserLocalRepository::class.java).updateDeliveryAddress(stored).blockingGet()
        val viewModel = graph.get(AddressConfirmViewModel::class.java)
        viewModel.applyBundle(AddressConfirmBundle(deliveryAddress = stored))
        var closed = false
        // observeForever needs no lifecycle owner, and the flag records any emission of the close
        // event.
        viewModel.closeEvent.observeForever { closed = true }

        viewModel.confirmAddress()

        assertEquals(stored, viewModel.address.value)
        assertTrue(closed)
        assertNull(viewModel.userResult.value)
    }
}
