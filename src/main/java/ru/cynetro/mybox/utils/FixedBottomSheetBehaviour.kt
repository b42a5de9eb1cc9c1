/*
 * Bottom sheet behavior that, on each intercepted touch, finds the first nested-scrolling view
 * under the finger with a parent-first search. It stores that view into BottomSheetBehavior's
 * private nestedScrollingChildRef by reflection, then lets the base class handle the event. Reads
 * and writes use the same reflective field lookup. On failure the error is printed, and the field
 * is either left unchanged or read as null.
 */
package ru.cynetro.mybox.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.children
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.lang.ref.WeakReference

/**
 * BottomSheetBehavior that points its nested scrolling child at the scrollable view under the current touch
 * */
class FixedBottomSheetBehaviour<V : View>(context: Context, attrs: AttributeSet) : BottomSheetBehavior<V>(context, attrs) {

    /**
     * The reference is replaced before super runs, so the base class's drag and nested-scroll
     * checks see the view under this touch; when no scrollable view contains the point, the
     * reference wraps null.
     */
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        val scrollView = getScrollingChild()
        val currentScrollView = findScrollingChild(parent, child, event.x.toInt(), event.y.toInt())
        if (scrollView != currentScrollView) setScrollingChild(currentScrollView)
        return super.onInterceptTouchEvent(parent, child, event)
    }

    /**
     * Depth-first search that checks a parent before its children. Returns the first view that
     * has nested scrolling enabled and contains the point, or null if none does.
     */
    private fun findScrollingChild(parent: CoordinatorLayout, child: View, xP: Int, yP: Int): View? {
        if (ViewCompat.isNestedScrollingEnabled(child) && parent.isPointInChildBounds(child, xP, yP)) return child
        if (child is ViewGroup) {
            for (childPos in child.children) {
                val foundChild = findScrollingChild(parent, childPos, xP, yP)
                if (foundChild != null) return foundChild
            }
        }
        return null
    }

    private fun getScrollingChild(): View? {
        var scrollingChild: View? = null
        try {
            // Looks the field up on the direct superclass of the runtime class.
            val childField = this::class.java.superclass?.getDeclaredField("nestedScrollingChildRef")
            childField?.isAccessible = true
            val resultWr = childField?.get(this)
            if (resultWr is WeakReference<*>) scrollingChild = resultWr.get() as View?
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        return scrollingChild
    }

    private fun setScrollingChild(view: View?) {
        try {
            val childField = this::class.java.superclass?.getDeclaredField("nestedScrollingChildRef")
            childField?.isAccessible = true
            // A fresh WeakReference is stored each time, so the sheet does not keep the scrolling
            // view alive.
            childField?.set(this, WeakReference<View>(view))
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }
}
