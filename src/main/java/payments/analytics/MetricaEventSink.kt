/*
 * Reports PaymentEvents through a Metrica IReporter, flattening each one into a single map of
 * session id, merchant and environment fields, event params and description.
 */
package payments.analytics

import android.content.Context

import com.yandex.metrica.IReporter
import com.yandex.pay.core.data.Merchant

internal class MetricaEventSink(
    context: Context,
    isDebug: Boolean,
    merchantDetails: Merchant,
    private val reporter: IReporter,
    private val sessionHolder: SessionHolder
) : EventSink {

    private val envParams = mapOf(
        "is_debug" to isDebug.toString(),
        "pay_version" to "0.2.1",
        "host_app" to context.applicationInfo.packageName
    )

    private val merchantParams = mapOf(
        "merchant_id" to merchantDetails.id.value,
        "merchant_name" to merchantDetails.name,
        "merchant_url" to merchantDetails.url,
    )

    override fun send(event: PaymentEvent) {
        // Map plus lets later keys win, so an event param that reuses a merchant or environment
        // key replaces that value, and the description key always carries event.description.
        val payParams = mapOf("session_id" to sessionHolder.sessionId) +
            merchantParams +
            envParams +
            event.params +
            mapOf("description" to event.description)

        reporter.reportEvent(event.name, payParams)
    }

    companion object
}
