/*
 * Loads remote images into ImageViews through the app's Glide requests. loadImageWithCallbacks can
 * show a centered placeholder icon until the load succeeds, then switch to the requested scale
 * type and report the outcome through callbacks. loadImage hands off to it only when an error
 * callback is given. loadCompilationImage crops the image and rounds its corners by a dimension
 * resource.
 */
package app.ui.extensions

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.ImageView.ScaleType
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import ru.cynetro.mybox.data.remote.image.GlideApp
import ru.cynetro.mybox.data.remote.image.GlideRequest
import ru.cynetro.mybox.domain.models.Compilation
import ru.mybox.app.R
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

fun ImageView.loadImageWithCallbacks(
    url: String?,
    applyScaleType: Boolean = false,
    placeholderOnLoad: Boolean = false,
    imageScaleType: ScaleType = ScaleType.FIT_CENTER,
    onError: (() -> Unit)? = null,
    onSuccess: (() -> Unit)? = null
) {
    // CENTER is set before the request starts so the placeholder icon shows unscaled;
    // onResourceReady later switches to imageScaleType.
    if (applyScaleType) {
        setScaleType(ScaleType.CENTER)
    }
    val request: GlideRequest<Drawable> = GlideApp.with(context).load(url)
    // All three icons depend on applyScaleType; the loading placeholder also needs
    // placeholderOnLoad, while fallback (null url) and error are set whenever this mode is on.
    if (applyScaleType) {
        if (placeholderOnLoad) request.placeholder(R.drawable.ic_placeholder)
        request.fallback(R.drawable.ic_placeholder)
        request.error(R.drawable.ic_placeholder)
    }

    request.listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            onError?.invoke()
            // Returning false leaves the failure to Glide's normal handling, so the error drawable
            // is still shown.
            return false
        }

        override fun onResourceReady(
            resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean
        ): Boolean {
            // On failure the scale type stays CENTER, which suits the error icon.
            if (applyScaleType) {
                setScaleType(imageScaleType)
            }
            onSuccess?.invoke()
            return false
        }
    }).into(this)
}

fun ImageView.loadCompilationImage(compilation: Compilation) {
    val radius = resources.getDimensionPixelSize(R.dimen.dashboard_compilation_corner_radius)
    // Radius in pixels with zero margin; CenterCrop runs first, so the corners are rounded on the
    // cropped image.
    val options = MultiTransformation(CenterCrop(), RoundedCornersTransformation(radius, 0))
    GlideApp.with(context)
        .load(compilation.imageUrl)
        .transform(options)
        .into(this)
}

fun ImageView.loadImage(url: String?, crossFade: Boolean = false, onError: (() -> Unit)? = null) {
    // With an error callback, crossFade is dropped, because loadImageWithCallbacks takes no
    // transition option.
    if (onError != null) return loadImageWithCallbacks(url, onError = onError)
    GlideApp.with(context)
        .load(url)
        .also { if (crossFade) it.transition(DrawableTransitionOptions.withCrossFade()) }
        .into(this)
}
