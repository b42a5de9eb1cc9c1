/*
 * Binds the base response envelope to the first payment state entity.
 */
package ru.cynetro.mybox.data.remote.response

import ru.cynetro.mybox.data.remote.entity.PaymentStateEntityV1

class PaymentStateResponseV1 : BaseResponse<PaymentStateEntityV1>()
