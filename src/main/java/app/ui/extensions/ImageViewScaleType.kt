package app.ui.extensions

import android.widget.ImageView

/**
 * Loads the image as [loadImage] does, into a view that scales it by [scaleType].
 */
fun ImageView.loadImage(url: String?, crossFade: Boolean = false, scaleType: ImageView.ScaleType) {
    this.scaleType = scaleType
    loadImage(url, crossFade)
}
