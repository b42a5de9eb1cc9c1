/*
 * Carries a public id and a public key, and either of them may be null.
 */
package ru.cynetro.mybox.data.remote.response

class PaymentPublicIdResponse(wrapper: DataWrapper? = null) : BaseResponse<PaymentPublicIdResponse.DataWrapper>(wrapper) {
    data class DataWrapper(
        val publicId: String?,
        val publicKey: String?
    )
}
