/*
 * Binds the base response envelope to the second payment state entity.
 */
package ru.cynetro.mybox.data.remote.response

import ru.cynetro.mybox.data.remote.entity.PaymentStateEntityV2

class PaymentStateResponseV2 : BaseResponse<PaymentStateEntityV2>()
