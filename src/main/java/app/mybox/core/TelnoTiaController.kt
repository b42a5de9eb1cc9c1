/*
 * Starts a payment SDK and builds and reads the intents of its payment sheet. startPayment calls
 * c() on q_2.g. When c() returns true, it calls b with the activity and an r_2 built from the
 * merchant, the production environment, the system locale and false, then marks the controller
 * available. When c() returns false, it marks the controller unavailable. The two intent helpers
 * pass order details into the SDK's MainActivity and take the result back out of the returned
 * data.
 */
package app.mybox.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.yandex.pay.core.TelnoTiaResult
import com.yandex.pay.core.data.OrderDetails
import com.yandex.pay.core.ui.MainActivity
import com.yandex.pay.core.utils.StateRestoration
import navigation.WindowController
import com.yandex.pay.core.TelnoTiaEnvironment
import com.yandex.pay.core.TelnoTiaLocale
import com.yandex.pay.core.data.Merchant
import com.yandex.pay.core.data.MerchantId
import kg.q_2
import kg.r_2

class TelnoTiaController {

    companion object {
        private val environment = TelnoTiaEnvironment.PROD
        private const val merchantId = "YOUR_MERCHANT_ID"
    }

    /**
     * This is false until startPayment has run, and afterwards it holds the outcome of the latest
     * c() check.
     */
    val isAvailable get() = available

    private var available = false

    fun startPayment(activity: Activity) {
        val coreComponentHolder = q_2.g
        if (coreComponentHolder.c()) {
            coreComponentHolder.b(activity, r_2(
                Merchant(
                    MerchantId.from(merchantId),
                    "Example Shop",
                    "https://shop.example/",
                ), environment, TelnoTiaLocale.SYSTEM, false))
            available = true
        } else {
            available = false
        }
    }

    /**
     * The intent that starts the SDK's payment sheet for [orderDetails].
     */
    fun createPaymentIntent(context: Context, orderDetails: OrderDetails): Intent =
        StateRestoration.writeTo(MainActivity.createIntent(context), orderDetails)

    /**
     * What the sheet ended with; a sheet that ended without a result was cancelled.
     */
    fun readResult(data: Intent?): TelnoTiaResult =
        data?.getParcelableExtra(WindowController.EXTRA_RESULT) ?: TelnoTiaResult.Cancelled.CANCELLED

}
