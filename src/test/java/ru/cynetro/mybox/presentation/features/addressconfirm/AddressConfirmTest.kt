package ru.cynetro.mybox.presentation.features.addressconfirm

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import repository.AddressRepository
import repository.UserRepository
import ru.cynetro.mybox.domain.models.Address
import ru.cynetro.mybox.presentation.MainActivity
import ru.cynetro.mybox.data.remote.request.AddAddressRequest
import ru.cynetro.mybox.domain.usecases.SetAddressUseCase
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.deviceAt
import ru.cynetro.mybox.testing.tapInSheet
import ru.cynetro.mybox.testing.waitForText
import ru.cynetro.mybox.testing.waitUntil
import ru.mybox.app.R

/**
 * A returning user who is near another of their saved addresses than the chosen one: the dashboard
 * asks whether they are there (the device's location comes from Robolectric's location manager,
 * on a device with Huawei's location services).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddressConfirmTest {

    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.stop()
    }

    private lateinit var tverskaya: Address
    private lateinit var arbat: Address
    private lateinit var sretenka: Address

    /** The dashboard asks a user whose chosen address is Tverskaya, at Arbat, whether they are there; Sretenka is saved too. */
    private fun askedAboutArbat(): MainActivity {
        val app = driver.app
        driver.deviceAt(55.7495, 37.5921, granted = false)
        driver.startBackend { it.remove("banner") }
        app.prefs.isFirstStart = false
        driver.signIn()
        val component = driver.component()
        val addresses = component.get(AddressRepository::class.java)
        tverskaya = addresses.addAddress(AddAddressRequest("msk", "Москва", "12", "Тверская улица", ru.cynetro.mybox.domain.models.Location(55.7627, 37.6066))).blockingGet()
        arbat = addresses.addAddress(AddAddressRequest("msk", "Москва", "30", "улица Арбат", ru.cynetro.mybox.domain.models.Location(55.7494, 37.592))).blockingGet()
        sretenka = addresses.addAddress(AddAddressRequest("msk", "Москва", "9", "улица Сретенка", ru.cynetro.mybox.domain.models.Location(55.7672, 37.6312))).blockingGet()
        app.prefs.user = component.get(SetAddressUseCase::class.java).setDeliveryAddress(tverskaya).blockingGet()

        // The dashboard gives the location 1.5 s; a first start in a cold JVM can take longer. A start without the
        // permission, which asks nothing, comes first.
        driver.launch().let {
            assertEquals(R.id.dashboardFragment, driver.waitForDestination(it, R.id.dashboardFragment))
            it.finish()
        }
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = driver.launch()
        assertEquals(R.id.addressConfirmFragment, driver.waitForDestination(activity, R.id.addressConfirmFragment))
        assertTrue(driver.waitForText(activity, "Вы сейчас здесь?"))
        assertTrue(driver.screenTexts(activity).contains("улица Арбат, 30"))
        return activity
    }

    private fun chosenAddressId() = driver.component().get(UserRepository::class.java).getUser().blockingGet().deliveryAddress?.id

    @Test
    fun theDashboardAsksAboutTheNearestSavedAddressAndConfirmingItSetsItOnTheBackend() {
        val activity = askedAboutArbat()
        driver.clickText(activity, "Да, верно")
        assertTrue(driver.waitUntil { chosenAddressId() == arbat.id })
        assertEquals(R.id.dashboardFragment, driver.waitForDestination(activity, R.id.dashboardFragment))
    }

    @Test
    fun choosingAnotherAddressReplacesTheQuestionSoItDoesNotComeBack() {
        val activity = askedAboutArbat()
        driver.clickText(activity, "Выбрать другой")
        assertEquals(R.id.addressSelectorFragment, driver.waitForDestination(activity, R.id.addressSelectorFragment))
        driver.tapInSheet(activity, "улица Сретенка, 9")
        assertEquals(R.id.dashboardFragment, driver.waitForDestination(activity, R.id.dashboardFragment))
        driver.idle()
        assertEquals(R.id.dashboardFragment, driver.flowNavHost(activity)?.navController?.currentDestination?.id)
        assertEquals(sretenka.id, chosenAddressId())
    }
}
