/*
 * Describes where a Balloon is placed: anchor view, extra anchors, alignment, offsets and
 * placement type; the defaults mean top alignment with zero offsets.
 */
@file:OptIn(com.skydoves.balloon.annotations.InternalBalloonApi::class)

package app.balloon

import android.view.View
import com.skydoves.balloon.BalloonAlign
import com.skydoves.balloon.PlacementType

data class BalloonPlacement(
    val anchor: View,
    val subAnchors: List<View> = emptyList(),
    val align: BalloonAlign = BalloonAlign.TOP,
    val xOff: Int = 0,
    val yOff: Int = 0,
    val type: PlacementType = PlacementType.ALIGNMENT
)
