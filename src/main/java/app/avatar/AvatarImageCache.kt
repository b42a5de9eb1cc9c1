/*
 * Downloads an avatar image from a URI on the given executor, decodes it to a Bitmap, saves it as
 * a PNG in a subdirectory of the app cache and hands a Drawable to the caller. Later calls can
 * read that saved file back or delete it. Failures are swallowed, so callers see only a Drawable
 * or null.
 */
package app.avatar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri

import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.util.concurrent.ExecutorService

class AvatarImageCache(
    private val context: Context,
    private val executor: ExecutorService,
) {
    /**
     * Recomputed on every read: it creates the directory if needed and yields null when the
     * directory neither exists nor can be made.
     */
    private val cacheFile: File?
        get() {
            val imagesDir = File(context.cacheDir, "com.yandex.pay.images")
            return if (imagesDir.exists() || imagesDir.mkdir()) {
                File(imagesDir, "avatar.png")
            } else {
                null
            }
        }

    private fun writeBitmap(image: Bitmap) {
        try {
            val file = cacheFile
            val os = FileOutputStream(file)
            os.use {
                image.compress(Bitmap.CompressFormat.PNG, 100, os)
            }
        } catch (ignored: Exception) {
        }
    }

    fun loadCachedDrawable(): Drawable? {
        val file = cacheFile?.takeIf { it.exists() } ?: return null
        return Drawable.createFromPath(file.absolutePath)
    }

    @Suppress("TooGenericExceptionCaught")
    fun clearCache() {
        try {
            cacheFile?.delete()
        } catch (ignored: Throwable) {
        }
    }

    /**
     * The callback runs on the executor's thread, after the cache write, and gets null if the
     * request, the stream or the decode fails.
     */
    fun loadAvatar(uri: Uri, callback: (Drawable?) -> Unit) {
        executor.execute {
            var bitmap: Bitmap? = null
            try {
                val con = URL(uri.toString()).openConnection()
                val input = con.getInputStream()
                bitmap = input.use { BitmapFactory.decodeStream(it) }
            } catch (ignored: Exception) {
            }
            if (bitmap != null) {
                writeBitmap(bitmap)
                callback(BitmapDrawable(context.resources, bitmap))
            } else {
                callback(null)
            }
        }
    }
}
