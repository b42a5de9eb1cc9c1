/*
 * Wraps a response body whose data carries a title, an icon string and a list of specials, each
 * defaulting to null.
 */
package ru.cynetro.mybox.data.remote.response

import ru.cynetro.mybox.data.remote.entity.SpecialShortEntity

class SpecialShortListResponse(data: DataWrapper? = null) : BaseResponse<SpecialShortListResponse.DataWrapper?>(data) {
    data class DataWrapper(
            val title: String?=  null,
            val icon: String?=  null,
            val specials: List<SpecialShortEntity>?=  null
    )
}
