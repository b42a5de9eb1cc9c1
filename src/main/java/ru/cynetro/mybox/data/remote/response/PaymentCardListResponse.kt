/*
 * Carries a list of payment cards, and both the wrapper and its cards list may be null.
 */
package ru.cynetro.mybox.data.remote.response

import ru.cynetro.mybox.data.remote.entity.PaymentCardEntity

class PaymentCardListResponse(wrapper: DataWrapper? = null) : BaseResponse<PaymentCardListResponse.DataWrapper>(wrapper) {
    data class DataWrapper(
        val cards: List<PaymentCardEntity>? = null
    )
}
