/*
 * Shows or hides a FloatingActionButton as a sibling view in a CoordinatorLayout moves. The layout
 * links the button to the view whose id equals dependencyId. On each move of that view, the button
 * is shown while the view's y is at or above zero and hidden otherwise.
 */
package ru.cynetro.mybox.presentation.base.bottom

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton

class BottomSheetFabBehavior(
    private val dependencyId: Int,
) : CoordinatorLayout.Behavior<FloatingActionButton>() {

    /**
     * Remembers the last requested state so that repeated moves don't restart the show or hide
     * animation. It starts false, so an early hide is skipped.
     */
    private var shown = false

    private fun updateFabVisibility(
        fab: FloatingActionButton,
        shouldDisplay: Boolean,
    ) {
        if (shouldDisplay) {
            if (!shown) {
                shown = true
                fab.show()
            }
        } else {
            if (shown) {
                shown = false
                fab.hide()
            }
        }
    }

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: FloatingActionButton,
        dependency: View,
    ): Boolean = dependency.id == dependencyId

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: FloatingActionButton,
        dependency: View,
    ): Boolean {
        // The FAB is shown only while the dependency sits at the top of the parent
        updateFabVisibility(child, dependency.y <= 0f)

        // The button's own frame is not changed here.
        return super.onDependentViewChanged(parent, child, dependency)
    }
}
