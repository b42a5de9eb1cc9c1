/*
 * Carries one page of items plus a total count inside the base response envelope.
 */
package ru.cynetro.mybox.data.remote.response

open class PagingResponse<T>(wrapper: PagingWrapper<T>? = null) : BaseResponse<PagingResponse.PagingWrapper<T>>(wrapper) {
    data class PagingWrapper<T>(
        val list: List<T>,
        val total: Int
    )
}
