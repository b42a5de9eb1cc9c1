/*
 * Attaches a LinearSnapHelper to a RecyclerView and reports the adapter position of the snapped
 * item. The callback runs only when that position changes. The constructor does not register this
 * listener, so the caller must add it as a scroll listener before any callback can run.
 */
package snap

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.LinearSnapHelper

class SnappedPositionListener(
    recyclerView: RecyclerView,
    private val positionCallback: (Int) -> Unit
) : RecyclerView.OnScrollListener() {

    private val snapHelper: SnapHelper = LinearSnapHelper()
    /**
     * -1 means no position has been reported yet. onScrolled uses it to send the first position
     * without waiting for a scroll to settle.
     */
    private var lastPosition = -1

    init {
        snapHelper.attachToRecyclerView(recyclerView)
    }

    private fun dispatchSnappedPosition(view: RecyclerView) {
        view.layoutManager?.let { lm ->
            snapHelper.findSnapView(lm)?.let { snapView ->
                val position = lm.getPosition(snapView)
                if (lastPosition != position) {
                    lastPosition = position
                    positionCallback(position)
                }
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            dispatchSnappedPosition(recyclerView)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (lastPosition == -1 && recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            dispatchSnappedPosition(recyclerView)
        }
    }
}
