/*
 * Tunes RecyclerView behaviour: it turns off change animations when the animator is a
 * SimpleItemAnimator, intercepts drag moves, and adds item spacing. The touch and spacing helpers
 * add a new listener or decoration on every call, so repeated calls stack.
 */
package app.ui.extensions

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * Отключает анимацию изменения элемента
 */
fun RecyclerView.disableChangeAnimations() {
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
}

/**
 * Блокирует ивент ACTION_MOVE
 */
fun RecyclerView.blockTouchMove() {
    addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Returning true for ACTION_MOVE hands the gesture to this listener, which does
            // nothing with it, so dragging does not scroll the list. Down and up events are not
            // intercepted.
            return e.action == MotionEvent.ACTION_MOVE
        }
    })
}

/**
 * Добавляет отступ перед каждым элементом, кроме первого, по ориентации LinearLayoutManager
 */
fun RecyclerView.addItemSpacing(@DimenRes spacingRes: Int) {
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            // For a view being removed this can be NO_POSITION (-1), which is not 0, so such a
            // view still gets the spacing.
            val position = parent.getChildAdapterPosition(view)

            if (position == 0) {
                return
            }

            // A non-linear layout manager yields a null orientation, which matches neither branch,
            // so no offset is applied. In a vertical list every item after the first gets a top
            // gap; in a horizontal list it gets a left gap, even in right-to-left layouts.
            val orientation = (parent.layoutManager as? LinearLayoutManager)?.orientation
            val value = view.resources.getDimensionPixelSize(spacingRes)

            when (orientation) {
                LinearLayoutManager.VERTICAL -> outRect.top = value
                LinearLayoutManager.HORIZONTAL -> outRect.left = value
            }
        }
    })
}
