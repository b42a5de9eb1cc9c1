/*
 * Single-method callback handed a View from the balloon.
 */
package app.balloon

import android.view.View

interface OnBalloonViewListener {
    fun onView(view: View)
}
