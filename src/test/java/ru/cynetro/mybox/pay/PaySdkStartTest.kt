package ru.cynetro.mybox.pay

import cardstorage.isNotAuthorized
import com.yandex.pay.core.TelnoTiaEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.cynetro.mybox.testing.AppDriver
import sdk.core.CoreComponentHolder

/**
 * The app's start hands the pay SDK its configuration through TelnoTiaController: the SDK's core
 * component is built for the app's merchant, and no pay account is signed in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaySdkStartTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    @Test
    fun appStartInitializesPaySdkSignedOut() {
        driver.startBackend()
        driver.launch()

        val core = CoreComponentHolder.getComponent()
        assertEquals("YOUR_MERCHANT_ID", core.config.merchant.id.value)
        assertEquals(TelnoTiaEnvironment.PROD, core.config.environment)
        assertTrue(core.store.isNotAuthorized)
    }
}
