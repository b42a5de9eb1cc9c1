/*
 * Checks the rules of the sign-in view models by taking them from the app's dependency graph while
 * the test backend runs. It covers which names the name screen accepts, which navigation command
 * ends the flow for each LoginType, where skipping the login leads, and that a code request for
 * the same phone is reused. setUp starts the backend and then takes the graph that every test
 * reads its objects from. Tests drive the view models through next, which observes a LiveData,
 * runs an action and pumps the driver until a fresh value arrives. pickPoint stores a pickup
 * point, which changes the exits checked after it.
 */
package ru.cynetro.mybox.presentation.features.login

import androidx.lifecycle.LiveData
import app.injection.AppComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.PointsRepository
import repository.UserLocalRepository
import ru.cynetro.mybox.presentation.base.NavigationCommand
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.features.login.entername.EnterNameViewModel
import ru.cynetro.mybox.presentation.shared.AuthSharedViewModel
import ru.cynetro.mybox.testing.AppDriver
import ru.mybox.app.R

/**
 * The rules the sign-in screens rest on, through the app's own graph against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LoginRulesTest {

    private val driver = AppDriver()
    private lateinit var graph: AppComponent

    @Before
    fun setUp() {
        driver.startBackend()
        // The graph is taken only after startBackend has run, and each test gets its view models
        // and repositories from it.
        graph = driver.component()
    }

    @After
    fun tearDown() {
        driver.stop()
    }

    @Test
    fun aNameMustBeLettersAndNotBlank() {
        val viewModel = graph.get(EnterNameViewModel::class.java)
        viewModel.setLoginType(LoginType.INITIAL)
        val valid = viewModel.getUserNameValid()
        // The validity already holds false before any name is set, so an untouched field never
        // counts as valid.
        assertFalse(valid.value!!)
        // Empty and blank strings, a string with digits and one with an @ each make the name
        // invalid.
        for (name in listOf("", "   ", "R2D2", "anna@mail")) {
            viewModel.setUserName(name)
            assertFalse(name, valid.value!!)
        }
        // Letters are accepted in either alphabet, including with a hyphen, an inner space or a
        // letter with a diaeresis.
        for (name in listOf("Анна", "Anna-Maria", "Пётр Ильич")) {
            viewModel.setUserName(name)
            assertTrue(name, valid.value!!)
        }
    }

    @Test
    fun afterTheNameTheFlowEndsWhereTheLoginWasAskedFrom() {
        // pickPoint has not run yet, so there is no pickup point and a CART login exits to the map
        // flow rather than to the cart.
        assertEquals(R.id.action_authFlowFragment_to_mapFlowFragment, exitAfterName(LoginType.CART).actionId())

        pickPoint()
        assertEquals(R.id.action_authFlowFragment_to_app, exitAfterName(LoginType.INITIAL).actionId())
        assertEquals(R.id.action_authFlowFragment_to_dashboardFlowFragment, exitAfterName(LoginType.DASHBOARD).actionId())
        assertEquals(R.id.action_authFlowFragment_to_favoritesFlowFragment, exitAfterName(LoginType.FAVORITES).actionId())
        // CART and CART_BONUSES_INFO both exit to the cart flow. Only the
        // openBonusesRegistrationScreen argument tells them apart: false for CART and true for the
        // bonuses type.
        val cart = exitAfterName(LoginType.CART) as NavigationCommand.MapAction
        val bonuses = exitAfterName(LoginType.CART_BONUSES_INFO) as NavigationCommand.MapAction
        assertEquals(R.id.action_authFlowFragment_to_cartFlowFragment, cart.actionId())
        assertFalse(cart.destination.arguments.getBoolean("openBonusesRegistrationScreen"))
        assertTrue(bonuses.destination.arguments.getBoolean("openBonusesRegistrationScreen"))
        // OTHER and PHONE_EDIT choose no flow; they go back to the screen that asked for the
        // login.
        assertEquals(NavigationCommand.NavigateBack, exitAfterName(LoginType.OTHER))
        assertEquals(NavigationCommand.NavigateBack, exitAfterName(LoginType.PHONE_EDIT))
    }

    @Test
    fun skipOnAFirstStartLeavesForTheMapOrWithAChosenPointForTheMenu() {
        // On a first start with no pickup point, skipping leads to the map. After pickPoint, the
        // same skip goes straight into the app.
        assertEquals(R.id.action_authFlowFragment_to_mapFlowFragment, skipLogin().actionId())
        pickPoint()
        assertEquals(R.id.action_authFlowFragment_to_app, skipLogin().actionId())
    }

    @Test
    fun aCodeStillValidForTheSamePhoneIsNotSentAgain() {
        val shared = graph.get(AuthSharedViewModel::class.java)
        val first = authData(shared) { shared.startAuth(AppDriver.PHONE) }
        assertEquals(AppDriver.PHONE, first.phone)
        // A second startAuth for the same phone yields the very same AuthData object (===), and
        // the backend counts one SMS, so the code is not sent again.
        assertTrue(authData(shared) { shared.startAuth(AppDriver.PHONE) } === first)
        assertEquals(1, driver.stub!!.smsCount(AppDriver.PHONE))

        // A different phone gets its own AuthData, and one SMS is sent to that number.
        val other = authData(shared) { shared.startAuth("+79001112233") }
        assertEquals("+79001112233", other.phone)
        assertEquals(1, driver.stub!!.smsCount("+79001112233"))
    }

    private fun pickPoint() {
        val points = graph.get(PointsRepository::class.java)
        // Both blockingGet calls make loading the point and saving it finish before the exit
        // commands are read.
        graph.get(UserLocalRepository::class.java).setPickupPoint(points.getPoint("pt-msk-1").blockingGet()).blockingGet()
    }

    private fun exitAfterName(type: LoginType): NavigationCommand {
        val viewModel = graph.get(EnterNameViewModel::class.java)
        viewModel.setLoginType(type)
        return next(viewModel.navigationCommands) { viewModel.retryNavigation() }
    }

    private fun skipLogin(): NavigationCommand {
        val viewModel = graph.get(LoginViewModel::class.java)
        viewModel.setLoginType(LoginType.INITIAL)
        return next(viewModel.navigationCommands) { viewModel.onStarted() }
    }

    /**
     * Throws ClassCastException for any command that is not a MapAction, such as NavigateBack.
     */
    private fun NavigationCommand.actionId() = (this as NavigationCommand.MapAction).destination.actionId

    private fun authData(shared: AuthSharedViewModel, start: () -> Unit): AuthData {
        // Loading states are skipped: the first Success or Error is taken, and an Error then fails
        // the cast on the next line.
        val state = next(shared.authState, { it is Resource.Success || it is Resource.Error }, start)
        return (state as Resource.Success).data
    }

    /** The first new value [live] takes (that passes [accept]) once [action] has run. */
    private fun <T> next(live: LiveData<T>, accept: (T) -> Boolean = { true }, action: () -> Unit): T {
        var value: T? = null
        // observeForever delivers the current value at once. Remembering it and skipping it by
        // identity keeps that old value from counting as new.
        val before = live.value
        // Only the first accepted non-null value is kept; later emissions are ignored.
        val observer = androidx.lifecycle.Observer<T> { if (value == null && it != null && it !== before && accept(it)) value = it }
        live.observeForever(observer)
        action()
        val deadline = System.currentTimeMillis() + 5_000
        // Polls for up to five seconds and lets the driver run pending work between checks, so
        // that a result produced in the background can be delivered.
        while (value == null && System.currentTimeMillis() < deadline) {
            driver.idle(100)
            Thread.sleep(20)
        }
        // The observer is removed before returning, so it collects nothing during later calls on
        // the same LiveData.
        live.removeObserver(observer)
        return checkNotNull(value) { "no value came" }
    }
}
