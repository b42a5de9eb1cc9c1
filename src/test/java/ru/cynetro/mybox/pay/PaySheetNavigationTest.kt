/*
 * Unit-tests the pay sheet's Router with a WindowController over a bare FragmentActivity, which
 * places each screen's fragment in android.R.id.content. A result sent before any navigator is
 * attached does not end the activity; it is carried out once setNavigator is called, and the
 * activity then finishes with RESULT_CANCELED and the result under EXTRA_RESULT. A sticky screen
 * stays beneath the next one so back returns to it, and back from the first screen ends the
 * activity cancelled.
 */
package ru.cynetro.mybox.pay

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.yandex.pay.core.TelnoTiaResult
import com.yandex.pay.core.navigation.NavigationScreen
import com.yandex.pay.core.navigation.Router
import navigation.WindowController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import threading.MainThreadRunner

/**
 * The pay sheet's router and the activity's navigator: screens follow the store's navigation, and
 * the result ends the activity for the app that started it.
 */
@RunWith(RobolectricTestRunner::class)
class PaySheetNavigationTest {

    /**
     * JUnit creates a new test instance for each method, so every test gets a fresh activity and
     * router.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val router = Router(MainThreadRunner())

    /**
     * The creator returns the very fragment passed in, so assertSame can tell which screen is
     * showing.
     */
    private fun screen(sticky: Boolean, fragment: Fragment) = object : NavigationScreen {
        override fun fragmentCreator(): () -> Fragment = { fragment }
        override fun isSticky(): Boolean = sticky
    }

    /**
     * Fragment transactions run first, then the main looper is drained so work posted to it runs
     * before the assertions.
     */
    private fun idle() {
        activity.supportFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun resultSentBeforeTheNavigatorAttachesEndsTheSheetCancelled() {
        // With no navigator attached the result cannot be carried out yet, so the activity is
        // still running.
        router.navigateToResult(TelnoTiaResult.Cancelled.CANCELLED)
        assertFalse(router.isNavigatorAttached())
        assertFalse(activity.isFinishing)

        router.setNavigator(WindowController(activity, android.R.id.content))
        idle()

        assertTrue(activity.isFinishing)
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_CANCELED, result.resultCode)
        // assertSame requires the very result object sent to be the one read back from the result
        // intent.
        assertSame(
            TelnoTiaResult.Cancelled.CANCELLED,
            result.resultIntent.getParcelableExtra<TelnoTiaResult>(WindowController.EXTRA_RESULT)
        )
    }

    @Test
    fun stickyScreenStaysUnderTheNextAndBackFromTheFirstCancels() {
        router.setNavigator(WindowController(activity, android.R.id.content))
        val cards = Fragment()
        val payment = Fragment()
        // The sticky cards screen goes first, and the payment screen is placed on top of it.
        router.navigateTo(screen(sticky = true, fragment = cards))
        idle()
        router.navigateTo(screen(sticky = false, fragment = payment))
        idle()
        assertSame(payment, activity.supportFragmentManager.findFragmentById(android.R.id.content))

        // The first back pops the payment screen and uncovers the same cards fragment without
        // ending the activity.
        router.navigateBack()
        idle()
        assertSame(cards, activity.supportFragmentManager.findFragmentById(android.R.id.content))
        assertFalse(activity.isFinishing)

        // Back from the cards screen, now the first, finishes the activity with RESULT_CANCELED.
        router.navigateBack()
        idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
