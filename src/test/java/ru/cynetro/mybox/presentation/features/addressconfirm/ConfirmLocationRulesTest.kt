package ru.cynetro.mybox.presentation.features.addressconfirm

import app.injection.AppComponent
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.PointsRepository
import ru.cynetro.mybox.domain.usecases.ConfirmLocationUseCase
import ru.cynetro.mybox.domain.usecases.SetAddressUseCase
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.deviceAt
import ru.cynetro.mybox.testing.waitUntil

/**
 * When the dashboard asks to confirm the place: only once the start enables it, and only for a
 * pickup point nearer the device than the chosen one.
 */
@RunWith(RobolectricTestRunner::class)
class ConfirmLocationRulesTest {

    private val driver = AppDriver()
    private lateinit var graph: AppComponent

    @Before
    fun setUp() {
        driver.startBackend()
        driver.signIn()
        graph = driver.component()
        driver.deviceAt(55.7495, 37.5921, granted = false)
    }

    @After
    fun tearDown() {
        driver.stop()
    }

    private fun chosenPoint(id: String) {
        val point = graph.get(PointsRepository::class.java).getPoint(id).blockingGet()
        driver.app.prefs.user = graph.get(SetAddressUseCase::class.java).setPickupPoint(point).blockingGet()
    }

    private fun ask(enabled: Boolean) = graph.get(ConfirmLocationUseCase::class.java).apply { setEnabled(enabled) }.execute()

    /** The answer of [single]; the main looper runs meanwhile, as the location service answers on it. */
    private fun <T> await(single: Single<T>): T {
        val observer = single.test()
        driver.waitUntil { observer.valueCount() > 0 || observer.errorCount() > 0 }
        return observer.values().single()
    }

    @Test
    fun theNearestPointIsOfferedUnlessItIsTheChosenOneOrTheQuestionIsOffOrNotAllowed() {
        chosenPoint("pt-msk-1")
        assertTrue(runCatching { ask(enabled = false).blockingGet() }.isFailure)
        // Without the location permission nothing is asked either.
        assertTrue(runCatching { ask(enabled = true).blockingGet() }.isFailure)

        driver.deviceAt(55.7495, 37.5921)
        assertEquals("pt-msk-2", await(ask(enabled = true))?.pickupPoint?.id)

        // At the chosen point itself there is nothing to offer: no bundle comes (RxJava's Single
        // carries no null, so it ends in an error).
        driver.deviceAt(55.7628, 37.6067)
        assertNull(runCatching { await(ask(enabled = true)) }.getOrNull())
    }
}
