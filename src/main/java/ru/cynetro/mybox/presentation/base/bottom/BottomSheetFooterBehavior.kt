/*
 * Slides a footer view in and out over 200 ms by animating its translationY, driven by the moves
 * of the sibling whose id equals dependencyId. The footer is visible while the part of the parent
 * below that sibling's top exceeds twice the footer's height. A shown flag limits animations to
 * changes of state.
 */
package ru.cynetro.mybox.presentation.base.bottom

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

class BottomSheetFooterBehavior<V : View>(
    private val dependencyId: Int,
) : CoordinatorLayout.Behavior<V>() {

    private var shown = false

    private fun slideOut(view: View) {
        // A translationY equal to the view's own height moves it one full height below its
        // laid-out position.
        view.animate().translationY(view.height.toFloat()).setDuration(200L).start()
    }

    private fun slideIn(view: View) {
        view.animate().translationY(0f).setDuration(200L).start()
    }

    private fun updateSlide(view: View, visible: Boolean) {
        if (visible) {
            if (!shown) {
                shown = true
                slideIn(view)
            }
        } else {
            if (shown) {
                shown = false
                slideOut(view)
            }
        }
    }

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: V,
        dependency: View,
    ): Boolean = dependency.id == dependencyId

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: V,
        dependency: View,
    ): Boolean {
        // The footer is visible while the space taken by the dependency exceeds twice the footer height
        val yDelta = parent.height.toFloat() - dependency.y
        // With parent height 1000, dependency y 700 and footer height 100, yDelta is 300, and 300
        // - 200 = 100 > 0, so the footer slides in.
        val visible = yDelta - child.height.toFloat() * 2 > 0f
        // A dependency shorter than twice the footer leaves the footer in whatever state it was
        // last given.
        if (dependency.height >= child.height * 2) {
            updateSlide(child, visible)
        }
        return super.onDependentViewChanged(parent, child, dependency)
    }

    companion object
}
