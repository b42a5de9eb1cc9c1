package app.polling

import app.json.Outcome
import app.json.UriParser
import app.json.failure
import app.json.success
import app.pay.request.PaymentCallback
import com.yandex.xplat.yandex.pay.CardBindingServiceError
import com.yandex.xplat.yandex.pay.CheckBindingPaymentResponse
import com.yandex.xplat.yandex.pay.polling.PollingStep

/**
 * Binding statuses: "success" ends polling, the two wait statuses poll again. While waiting, a 3DS
 * redirect URL is handed to the callback once; after that, the end of the challenge is reported
 * with the final status. Any other status fails.
 */
class CallbackPollingHandler(private val callback: PaymentCallback) : PollingStepHandler {
    private var challengeShown = false

    override fun handle(response: CheckBindingPaymentResponse): Outcome<PollingStep> {
        return when (response.status) {
            "success" -> {
                finishChallenge(true)
                success(PollingStep.DONE)
            }
            "wait_for_notification", "wait_for_processing" -> {
                val redirectUrl = response.redirectUrl
                if (redirectUrl != null && !challengeShown) {
                    val url = UriParser.parse2(redirectUrl)
                        ?: return failure(CardBindingServiceError.invalidRedirectUrl(response))
                    try {
                        callback.onUri(url)
                    } catch (e: RuntimeException) {
                        return failure(CardBindingServiceError.challengeHandlingFailure(response, e))
                    }
                    challengeShown = true
                }
                success(PollingStep.RETRY)
            }
            else -> {
                finishChallenge(false)
                failure(CardBindingServiceError.undefinedStatus(response))
            }
        }
    }

    private fun finishChallenge(result: Boolean) {
        if (challengeShown) {
            challengeShown = false
            callback.onResult(result)
        }
    }
}
