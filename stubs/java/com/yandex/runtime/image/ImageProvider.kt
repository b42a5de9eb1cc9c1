// Stand-in for the Yandex runtime's com.yandex.runtime.image.ImageProvider (MapKit is not served
// by Maven Central). Holds only the members the app calls.
package com.yandex.runtime.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * The picture of a map object, made when the map draws it.
 */
abstract class ImageProvider {

    /**
     * Providers with the same id give the same picture.
     */
    abstract fun getId(): String

    abstract fun getImage(): Bitmap

    companion object {

        /**
         * A provider of a drawable resource, drawn at its own size.
         */
        @JvmStatic
        fun fromResource(context: Context, @DrawableRes resourceId: Int): ImageProvider {
            val appContext = context.applicationContext ?: context
            return object : ImageProvider() {
                override fun getId(): String = "resource:$resourceId"

                override fun getImage(): Bitmap {
                    val drawable = checkNotNull(ContextCompat.getDrawable(appContext, resourceId))
                    val bitmap = Bitmap.createBitmap(
                        drawable.intrinsicWidth.coerceAtLeast(1),
                        drawable.intrinsicHeight.coerceAtLeast(1),
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bitmap)
                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)
                    return bitmap
                }
            }
        }
    }
}
