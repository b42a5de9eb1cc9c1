/*
 * Response wrapping an optional compilations list; the wrapper and the list inside it both default
 * to null.
 */
package ru.cynetro.mybox.data.remote.response

import ru.cynetro.mybox.data.remote.entity.CompilationEntity

class CompilationListResponse(wrapper: DataWrapper? = null) : BaseResponse<CompilationListResponse.DataWrapper>(wrapper) {

    data class DataWrapper(
        val compilations: List<CompilationEntity>? = null
    )
}
