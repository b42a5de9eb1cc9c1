/*
 * Draws a map cluster marker as a bitmap: a dusty_orange circle with the cluster's point count in
 * white at its centre, both scaled by screen density.
 */
package mapui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.core.content.ContextCompat
import com.yandex.runtime.image.ImageProvider
import ru.mybox.app.R

/**
 * The icon of a cluster of pickup points: a filled circle with the number of points in it.
 */
class ClusterIconProvider(context: Context, private val size: Int) : ImageProvider() {

    private val density = context.resources.displayMetrics.density
    private val fillColor = ContextCompat.getColor(context, R.color.dusty_orange)

    override fun getId(): String = "cluster:$size"

    override fun getImage(): Bitmap {
        // 40 dp in pixels, e.g. 40 × 2.0 = 80 px at density 2; kept at least 1 px so createBitmap
        // gets a valid size.
        val diameter = (40 * density).toInt().coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val radius = diameter / 2f
        canvas.drawCircle(radius, radius, radius, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = fillColor })
        val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = 16 * density
            textAlign = Paint.Align.CENTER
        }
        // Ascent is negative, so subtracting half of descent plus ascent lowers the baseline until
        // the text's vertical middle sits on the circle's centre.
        canvas.drawText(size.toString(), radius, radius - (text.descent() + text.ascent()) / 2, text)
        return bitmap
    }
}
