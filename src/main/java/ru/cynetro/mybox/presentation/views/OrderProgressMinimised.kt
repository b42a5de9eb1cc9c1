/*
 * Shows the user's active order as a compact bar with its number and status text, and draws behind
 * the inflated layout a progress fill that estimates how far delivery has gone. showActiveOrder
 * drives the whole view. For a new order it takes the status list of the order's delivery type. On
 * a new order or a changed status it maps elapsed time onto a scale of 0 to animationDuration and
 * animates currentProgress there. Each frame invalidates the view, and onDraw turns the value into
 * a fill width inside a rounded clip. The view is visible only while three flags are all true, and
 * each change to a flag reports the result to the visibility listener.
 */
package ru.cynetro.mybox.presentation.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ui.binding.OrderProgressMinimisedBinding
import app.ui.extensions.setOrderStatusText
import app.ui.extensions.setVisibleOrInvisible
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import ru.cynetro.mybox.domain.models.Order
import ru.cynetro.mybox.domain.models.OrderStatus
import ru.mybox.app.R

class OrderProgressMinimised @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewBinding = OrderProgressMinimisedBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read from the attributes, with a default of 1000. It is the full scale of the progress value
     * rather than a time, so a currentProgress equal to it fills the whole width.
     */
    private val animationDuration: Int
    private var progressAnimator: ValueAnimator? = null

    private val backgroundColor: Int
    private val progressColor: Int
    private val cornerRadius: Float

    private var lastOrder: Order? = null
    private var currentStatus: OrderStatus? = null
    private var segmentWidth = 0F
    /**
     * Bounds for the current status on the progress scale. They clamp the first jump and are the
     * target of the slow follow-up animation.
     */
    private var progressStart = 0F
    private var progressEnd = 0F

    private var hasActiveOrder = false
        set(value) {
            field = value
            updateVisibility()
        }

    /**
     * Each change redraws the view, so the animator's update listener is what drives onDraw.
     */
    private var currentProgress: Float = 0F
        set(value) {
            field = value
            invalidate()
        }

    var contentVisible = false
        set(value) {
            field = value
            updateVisibility()
        }

    var mightBeVisible = false
        set(value) {
            field = value
            updateVisibility()
        }

    private val backgroundRect = RectF()
    private val progressRect = RectF()
    private val clipPath = Path()
    private val backgroundPaint: Paint
    private val progressPaint: Paint

    private var visibilityCallback: (Boolean) -> Unit = {}
    private var activeOrderClickCallback: (Order) -> Unit = {}
    /**
     * Statuses of the current order's delivery type, in progress order. A status's index picks its
     * segment of the bar, and the list is refilled only when a new order has a delivery type.
     */
    private val progressStatuses = mutableListOf<OrderStatus>()

    init {
        context.obtainStyledAttributes(attrs, R.styleable.OrderProgressMinimised, defStyleAttr, 0).also {
            animationDuration = it.getInteger(R.styleable.OrderProgressMinimised_orderProgressDuration, 1000)
            backgroundColor = it.getColor(R.styleable.OrderProgressMinimised_orderProgressBackgroundColor, ContextCompat.getColor(context, R.color.black))
            progressColor = it.getColor(R.styleable.OrderProgressMinimised_orderProgressProgressColor, ContextCompat.getColor(context, R.color.dusty_orange))
            cornerRadius = it.getDimension(R.styleable.OrderProgressMinimised_orderProgressCornerRadius, it.resources.getDimension(R.dimen.button_corners_radius))
        }.recycle()

        backgroundPaint = Paint().apply {
            style = Paint.Style.FILL
            color = backgroundColor
        }

        progressPaint = Paint().apply {
            style = Paint.Style.FILL
            color = progressColor
        }

        // A ViewGroup skips onDraw by default, and without this the progress bar would never be
        // drawn.
        setWillNotDraw(false)
    }

    private fun updateVisibility() {
        val nextVisibility = hasActiveOrder && contentVisible && mightBeVisible
        setVisibleOrInvisible { nextVisibility }
        // The listener runs on every flag change, even when the resulting visibility is unchanged.
        visibilityCallback(nextVisibility)
    }

    private fun setProgressAnimation(progress: Float, duration: Long = 1500L, callback: () -> Unit = {}) {
        // Listeners are removed before cancel because cancel also ends the animation, which would
        // fire the old end callback and chain a new animation.
        progressAnimator?.removeAllListeners()
        progressAnimator?.removeAllUpdateListeners()
        progressAnimator?.cancel()

        // Starts from the current value, so a restart continues from where the bar already is.
        progressAnimator = ValueAnimator.ofFloat(currentProgress, progress).apply {
            this.duration = duration
            interpolator = DecelerateInterpolator()
            addListener(object : Animator.AnimatorListener {

                override fun onAnimationRepeat(animator: Animator) = Unit

                override fun onAnimationEnd(animator: Animator) = callback()

                override fun onAnimationCancel(animator: Animator) = Unit

                override fun onAnimationStart(animator: Animator) = Unit
            })
            addUpdateListener { valueAnimator -> currentProgress = valueAnimator.animatedValue as Float }
            start()
        }
    }

    private fun setupProgress(status: OrderStatus, startDate: Date?, endDate: Date?) {
        // Without both dates nothing animates and the bar keeps its last value.
        if (startDate != null && endDate != null) {
            computeProgressBounds(status, startDate.time, endDate.time)
            // Elapsed share of the delivery window times the scale, with a start still in the
            // future counted as zero. For example, 60% elapsed on a scale of 1000 gives 600.
            val currentProgress = (max(Date().time - startDate.time, 0L) / (endDate.time - startDate.time).toFloat()).times(animationDuration)
            // Clamped to the status's range, with progressStart applied last so it wins if the
            // range is empty. With a range of 270 to 480, a value of 600 becomes 480 and a value
            // of 100 becomes 270.
            val corrected = max(min(currentProgress, min(progressEnd, animationDuration.toFloat())), progressStart)
            setProgressAnimation(corrected) {
                // Seconds left until the current segment ends, converted to milliseconds. For
                // example, 3600 s over 4 statuses gives 900 s segments, so index 1 ends at 1800 s,
                // and at 1200 s elapsed the interval is 600000 ms.
                val interval = (segmentWidth * (progressStatuses.indexOf(currentStatus) + 1) - TimeUnit.MILLISECONDS.toSeconds(Date().time - startDate.time)).times(1000)
                // Zero or less means the segment's time has passed, so the bar stays where the
                // jump left it.
                if (interval > 0F) {
                    setProgressAnimation(progressEnd, interval.toLong())
                }
            }
        }
    }

    // Progress range of the given status, inset by 2% of the scale on each side
    private fun computeProgressBounds(status: OrderStatus, start: Long, end: Long) {
        val deliveryTime = TimeUnit.MILLISECONDS.toSeconds(end - start).toInt()
        segmentWidth = deliveryTime.toFloat() / progressStatuses.size
        // With 4 statuses and a scale of 1000, index 1 gives 250 + 20 = 270 here and 500 - 20 =
        // 480 below, so neighbouring statuses never share an edge.
        progressStart = (segmentWidth * progressStatuses.indexOf(status)).div(deliveryTime).times(animationDuration).plus(animationDuration * 0.02F)
        progressEnd = (segmentWidth * (progressStatuses.indexOf(status) + 1)).div(deliveryTime).times(animationDuration).minus(animationDuration * 0.02F)
    }

    private fun setOrderStatusText(order: Order) {
        viewBinding.minimisedTitle.text = resources.getString(R.string.order_list_item_title, order.number)
        viewBinding.minimisedStatus.setOrderStatusText(order)
    }

    fun showActiveOrder(order: Order) {
        hasActiveOrder = true
        setOrderStatusText(order)
        // Each call replaces the listener, so a click reports the most recent order.
        setOnClickListener { activeOrderClickCallback(order) }

        // An order awaiting payment updates only the text and the click target. Because lastOrder
        // is not set, a later call for the same order still counts as new and starts the bar.
        if (order.isNeedPayment()) {
            return
        }

        // Compared by id, so a refreshed copy of the same order keeps its status list.
        val isNewOrder = order.id != lastOrder?.id
        if (isNewOrder) {
            // With no delivery type, the previous order's status list is kept.
            order.deliveryType
                ?.let {
                    progressStatuses.clear()
                    progressStatuses.addAll(OrderStatus.getProgressStatuses(it))
                }
            lastOrder = order
        }

        // Progress restarts when the status or the order changes. A repeated status of the same
        // order does not restart it.
        if (order.orderStatus != null && (order.orderStatus != currentStatus || isNewOrder)) {
            currentStatus = order.orderStatus
            order
                .getDates()
                .let { (start, end) ->
                    setupProgress(order.orderStatus, start, end)
                }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the animation chain so a detached view does not keep animating.
        progressAnimator?.removeAllListeners()
        progressAnimator?.removeAllUpdateListeners()
        progressAnimator?.cancel()
    }

    override fun onDraw(canvas: Canvas?) {
        // The fill width follows the fraction of the scale. For example, 480 of 1000 on a 300 px
        // bar gives 144 px.
        progressRect.right = backgroundRect.width() * (currentProgress / animationDuration)
        if (canvas != null) {
            canvas.clipPath(clipPath)
            canvas.drawRect(backgroundRect, backgroundPaint)
            canvas.drawRect(progressRect, progressPaint)
        }
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        backgroundRect.set(0F, 0F, width.toFloat(), height.toFloat())
        // The right edge here is a placeholder, because onDraw recomputes it on every frame.
        progressRect.set(0F, 0F, width / 2F, height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(backgroundRect, cornerRadius, cornerRadius, Path.Direction.CW)
    }

    fun hideActiveOrder() {
        // Only hides the bar. lastOrder and currentStatus are kept, so showing the same order
        // again with an unchanged status does not restart the progress.
        hasActiveOrder = false
    }

    fun setOnActiveOrderClickListener(callback: (Order) -> Unit) {
        activeOrderClickCallback = callback
    }

    fun setOnVisibilityChangeListener(callback: (Boolean) -> Unit) {
        visibilityCallback = callback
    }
}
