/*
 * Reads a version-one payment response: a null entity yields Success, and a present one yields
 * WaitFor3ds.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.PaymentStateEntityV1
import ru.cynetro.mybox.domain.models.Payment3ds
import ru.cynetro.mybox.domain.models.PaymentState

class PaymentStateV1DataMapper : EntityDataMapper<PaymentStateEntityV1?, PaymentState>() {
    override fun map(entity: PaymentStateEntityV1?) = entity?.let {
        // A missing acsUrl, paReq or transactionId throws NullPointerException; transactionId
        // becomes md as text, and termUrl is a fixed address.
        val payment3ds = Payment3ds(
            acsUrl = it.acsUrl!!,
            paReq = it.paReq!!,
            md = it.transactionId!!.toString(),
            termUrl = "https://demo.quasavia.ru/WebFormPost/GetWebViewData"
        )
        PaymentState.WaitFor3ds(payment3ds)
    } ?: PaymentState.Success
}
