// Stand-in for net.cachapa.expandablelayout.ExpandableLayout (ExpandableLayout library, not served by Maven Central).
// It is a stand-in: only the members the app calls; it expands and collapses without animation.
package net.cachapa.expandablelayout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * FrameLayout that measures to zero height while collapsed.
 */
open class ExpandableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var isExpanded: Boolean = false
        private set

    fun setExpanded(expand: Boolean, animate: Boolean) {
        if (expand == isExpanded) return
        isExpanded = expand
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (!isExpanded) {
            setMeasuredDimension(measuredWidth, 0)
        }
    }
}
