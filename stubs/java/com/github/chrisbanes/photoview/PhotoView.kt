// Stand-in for com.github.chrisbanes.photoview.PhotoView (PhotoView library, not served by Maven Central).
// It is a stand-in: only the members the app calls, on a plain image view.
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view whose zoom is a single scale factor applied to the whole view.
 */
open class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    /** The current zoom; 1 is unzoomed. */
    fun getScale(): Float = scaleX

    fun setScale(scale: Float) {
        scaleX = scale
        scaleY = scale
    }
}
