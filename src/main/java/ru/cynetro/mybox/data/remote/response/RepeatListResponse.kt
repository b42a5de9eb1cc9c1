/*
 * Wraps a response body whose data carries an optional title and an optional list of repeated
 * items, both defaulting to null.
 */
package ru.cynetro.mybox.data.remote.response

import ru.cynetro.mybox.data.remote.entity.RepeatedItemEntity

class RepeatListResponse(data: DataWrapper? = null) : BaseResponse<RepeatListResponse.DataWrapper?>(data) {
    data class DataWrapper(
            val items: List<RepeatedItemEntity>?=  null,
            val title: String?=  null
    )
}
