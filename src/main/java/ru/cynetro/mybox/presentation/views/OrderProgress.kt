package ru.cynetro.mybox.presentation.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import ru.cynetro.mybox.domain.models.Order
import ru.cynetro.mybox.domain.models.OrderStatus
import ru.mybox.app.R

/**
 * Order progress on the order details screen: one segment per progress status of the order's
 * delivery type, filled up to and including the current status. A finished successful order fills
 * every segment; any status outside the list (a cancelled order) fills none.
 */
class OrderProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val progressStatuses = mutableListOf<OrderStatus>()
    private var currentStatus: OrderStatus? = null
    private var progressAnimator: ValueAnimator? = null

    private val cornerRadius = resources.getDimension(R.dimen.button_corners_radius)
    private val segmentGap = resources.displayMetrics.density * SEGMENT_GAP_DP
    private val segmentRect = RectF()

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.black)
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.dusty_orange)
    }

    /**
     * Filled segments, fractional while the fill animates.
     */
    private var filledSegments: Float = 0F
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Shows a new order: the segments follow its delivery type and the fill starts from empty.
     */
    fun setOrder(order: Order) {
        progressStatuses.clear()
        progressStatuses.addAll(OrderStatus.getProgressStatuses(order.deliveryType))
        currentStatus = null
        progressAnimator?.cancel()
        filledSegments = 0F
        updateOrder(order)
    }

    /**
     * Moves the fill to the order's status; the same status again changes nothing.
     */
    fun updateOrder(order: Order) {
        val status = order.orderStatus ?: return
        if (status == currentStatus) return
        currentStatus = status

        val index = progressStatuses.indexOf(status)
        val target = when {
            index >= 0 -> index + 1
            order.isSuccess() -> progressStatuses.size
            else -> 0
        }
        animateTo(target.toFloat())
    }

    private fun animateTo(target: Float) {
        progressAnimator?.cancel()
        progressAnimator = ValueAnimator.ofFloat(filledSegments, target).apply {
            duration = ANIMATION_DURATION
            interpolator = DecelerateInterpolator()
            addUpdateListener { filledSegments = it.animatedValue as Float }
            start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        progressAnimator?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = progressStatuses.size
        if (count == 0) return
        val segmentWidth = (width - paddingLeft - paddingRight - segmentGap * (count - 1)) / count
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        for (i in 0 until count) {
            val left = paddingLeft + i * (segmentWidth + segmentGap)
            segmentRect.set(left, top, left + segmentWidth, bottom)
            canvas.drawRoundRect(segmentRect, cornerRadius, cornerRadius, backgroundPaint)
            // The share of this segment that is filled: 1 for those before the fill's edge, a
            // fraction for the one it is crossing, 0 after it.
            val fill = (filledSegments - i).coerceIn(0F, 1F)
            if (fill > 0F) {
                segmentRect.right = left + segmentWidth * fill
                canvas.drawRoundRect(segmentRect, cornerRadius, cornerRadius, progressPaint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Wrapped height is one bar of DEFAULT_HEIGHT_DP plus the padding.
        val wanted = (resources.displayMetrics.density * DEFAULT_HEIGHT_DP).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(wanted, heightMeasureSpec)
        )
    }

    private companion object {
        const val ANIMATION_DURATION = 600L
        const val SEGMENT_GAP_DP = 4F
        const val DEFAULT_HEIGHT_DP = 6F
    }
}
