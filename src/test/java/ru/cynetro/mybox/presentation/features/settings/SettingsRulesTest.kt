/*
 * Checks the settings rules at two levels: SettingsUserData.validate as a plain function, and
 * SettingsViewModel taken from the app graph against the stub backend. The view-model tests must
 * start the backend, sign in and call load, then wait for state before using it. emailRequiredLive
 * is observed to count how often the user is asked for an e-mail, and state shows where each
 * switch ends up.
 */
package ru.cynetro.mybox.presentation.features.settings

import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cynetro.mybox.domain.models.Gender
import ru.cynetro.mybox.domain.models.common.DateOnly
import ru.cynetro.mybox.presentation.features.settings.SettingsUserData.ValidationError
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.waitUntil

/**
 * The settings' rules: the name and e-mail checks, and receipts that need an e-mail.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsRulesTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    /**
     * A fully filled user that validates; each case copies it and breaks a single field.
     */
    private val complete = SettingsUserData(
        name = "Анна", gender = Gender.FEMALE, email = "anna@example.ru", phone = "79001234567", birthday = DateOnly(Date(0))
    )

    @Test
    fun anEmptyNameOrABadEmailIsReportedAndACompleteProfileIsValid() {
        assertEquals(ValidationError.Valid, complete.validate())
        // A name made only of a space counts as empty.
        assertEquals(ValidationError.EmptyName, complete.copy(name = " ").validate())
        assertEquals(ValidationError.InvalidEmail, complete.copy(email = "anna@").validate())
        // With both fields broken the result is MultipleErrors holding EmptyName then
        // InvalidEmail, in that order.
        val both = complete.copy(name = "", email = "anna@").validate()
        assertTrue(both is ValidationError.MultipleErrors)
        assertEquals(listOf(ValidationError.EmptyName, ValidationError.InvalidEmail), (both as ValidationError.MultipleErrors).errors)
        assertFalse(both.isValid)
    }

    @Test
    fun receiptsAreTurnedOnOnlyWithAnEmail() {
        driver.startBackend()
        driver.signIn()
        val viewModel = driver.component().get(SettingsViewModel::class.java)
        viewModel.load()
        assertTrue(driver.waitUntil { viewModel.state != null })

        // observeForever needs no lifecycle owner; each emission counts as one request for an
        // e-mail.
        var asked = 0
        viewModel.emailRequiredLive.observeForever { asked++ }
        // With no e-mail on the profile, turning receipts on asks once and leaves the switch off.
        viewModel.onPaymentCheckClick(true)
        assertEquals(1, asked)
        assertFalse(viewModel.state!!.receiveReceipts)

        // After that request, a valid e-mail alone turns receipts on.
        viewModel.onEmailChanged("anna@example.ru")
        assertTrue(viewModel.state!!.receiveReceipts)
        viewModel.onPaymentCheckClick(false)
        assertFalse(viewModel.state!!.receiveReceipts)
        // With an e-mail present, turning receipts on again does not ask, so the count stays at 1.
        viewModel.onPaymentCheckClick(true)
        assertEquals(1, asked)
        assertTrue(viewModel.state!!.receiveReceipts)
    }

    @Test
    fun specialsAlsoNeedAnEmailAndABadEmailTurnsSpecialsAndReceiptsOff() {
        driver.startBackend()
        driver.signIn()
        val viewModel = driver.component().get(SettingsViewModel::class.java)
        viewModel.load()
        assertTrue(driver.waitUntil { viewModel.state != null })

        var asked = 0
        viewModel.emailRequiredLive.observeForever { asked++ }
        // Specials behave like receipts: with no e-mail, turning them on asks once and stays off.
        viewModel.onSpecialsClick(true)
        assertEquals(1, asked)
        assertFalse(viewModel.state!!.isSpecials)

        viewModel.onEmailChanged("anna@example.ru")
        assertTrue(viewModel.state!!.isSpecials && viewModel.state!!.receiveReceipts)
        // A bad e-mail turns both switches off and posts MultipleErrors on updateTypeLive, with
        // InvalidEmail among its errors.
        viewModel.onEmailChanged("anna@")
        assertFalse(viewModel.state!!.isSpecials || viewModel.state!!.receiveReceipts)
        assertTrue((viewModel.updateTypeLive.value as ValidationError.MultipleErrors).errors.contains(ValidationError.InvalidEmail))
    }
}
