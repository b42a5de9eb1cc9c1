/*
 * Single-method callback invoked with a View on balloon click.
 */
package app.balloon

import android.view.View

interface OnBalloonClickListener {
    fun onClick(view: View)
}
