/*
 * Carries a single public id, declared non-nullable and without a default.
 */
package ru.cynetro.mybox.data.remote.response

class PublicIdResponse(wrapper: PublicIdWrapper? = null) : BaseResponse<PublicIdResponse.PublicIdWrapper>(wrapper) {
    data class PublicIdWrapper(
        val publicId: String
    )
}
