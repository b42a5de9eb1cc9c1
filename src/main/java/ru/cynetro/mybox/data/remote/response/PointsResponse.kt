/*
 * Carries a list of points and is open, so other responses may extend it.
 */
package ru.cynetro.mybox.data.remote.response

import ru.cynetro.mybox.data.remote.entity.PointEntity

open class PointsResponse(wrapper: PointsWrapper? = null) : BaseResponse<PointsResponse.PointsWrapper>(wrapper) {
    data class PointsWrapper(
        val points: List<PointEntity>
    )
}
