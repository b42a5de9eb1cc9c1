/*
 * Translates a version-two payment response into a PaymentState by switching on its transaction
 * state. The 3-D Secure and redirect states carry data from stateDetails, and success and pending
 * map directly. Every other state becomes a Failure wrapping an IllegalStateException that names
 * the order id.
 */
package app.mappers

import java.net.URLDecoder

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.PaymentStateEntityV2
import ru.cynetro.mybox.domain.models.Payment3ds
import ru.cynetro.mybox.domain.models.PaymentState

class PaymentStateV2DataMapper : EntityDataMapper<PaymentStateEntityV2, PaymentState>() {
    override fun map(entity: PaymentStateEntityV2) = when (entity.transactionState) {
        PaymentStateEntityV2.TransactionState.WAIT_FOR_3DS -> {
            // acsUrl, paReq and md are forced non-null, so a missing stateDetails or a missing
            // value among them throws NullPointerException; only termUrl has a fixed fallback
            // address.
            val payment3ds = Payment3ds(
                acsUrl = entity.stateDetails?.acsUrl!!,
                paReq = entity.stateDetails!!.paReq!!,
                md = entity.stateDetails!!.md!!,
                termUrl = entity.stateDetails!!.termUrl ?: "https://demo.quasavia.ru/WebFormPost/GetWebViewData",
            )
            PaymentState.WaitFor3ds(payment3ds)
        }

        PaymentStateEntityV2.TransactionState.SUCCESS -> PaymentState.Success
        PaymentStateEntityV2.TransactionState.PENDING -> PaymentState.Pending
        PaymentStateEntityV2.TransactionState.REDIRECT -> {
            // The redirect URL arrives percent-encoded and is decoded as UTF-8, so "a%2Fb" becomes
            // "a/b" and a plus sign turns into a space; a missing redirectUrl throws
            // NullPointerException.
            var url = entity.stateDetails?.redirectUrl!!
            url = URLDecoder.decode(url, "UTF-8")
            PaymentState.Redirect(url)
        }

        PaymentStateEntityV2.TransactionState.NOT_FOUND -> PaymentState.Failure(
            IllegalStateException("Payment state is NOT_FOUND for order: ${entity.orderId}")
        )

        PaymentStateEntityV2.TransactionState.CANCEL -> PaymentState.Failure(
            IllegalStateException("Payment state is CANCEL for order: ${entity.orderId}")
        )

        PaymentStateEntityV2.TransactionState.DECLINED -> PaymentState.Failure(
            IllegalStateException("Payment state is DECLINED for order: ${entity.orderId}")
        )

        else -> PaymentState.Failure(
            IllegalStateException("Payment state is UNKNOWN for order: ${entity.orderId}")
        )
    }
}
