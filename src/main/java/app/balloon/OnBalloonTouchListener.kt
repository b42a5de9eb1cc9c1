/*
 * Callback receiving a View and its MotionEvent for balloon touches.
 */
package app.balloon

import android.view.MotionEvent
import android.view.View

interface OnBalloonTouchListener {
    fun onTouch(view: View, event: MotionEvent)
}
