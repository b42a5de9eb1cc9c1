package app.polling

import app.json.Outcome
import com.yandex.xplat.yandex.pay.CheckBindingPaymentResponse
import com.yandex.xplat.yandex.pay.polling.PollingStep

/**
 * Decides from one binding status whether to poll again, stop, or fail.
 */
interface PollingStepHandler {
    fun handle(response: CheckBindingPaymentResponse): Outcome<PollingStep>
}
