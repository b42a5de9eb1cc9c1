/*
 * Builds its row in code: a progress bar, the image, a column with title and subtitle, and an
 * accessory text. The properties are plain fields. Callers set them, then call applyUpdate, which
 * copies all of them into the child views, so changing a property alone shows nothing.
 */
package com.yandex.pay.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.yandex.pay.core.ui.views.interfaces.ICardItemView

/**
 * One card of the sheet: the network's logo, the title and the last digits, and a mark when it is
 * the selected one; a progress while the cards load.
 */
internal class CardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), ICardItemView {

    private val imageView = ImageView(context)
    private val titleView = TextView(context)
    private val subtitleView = TextView(context)
    private val accessoryView = TextView(context)
    private val progressView = ProgressBar(context)

    override var onClick: () -> Unit = {}
    override var image: Int? = null
    override var title: String = ""
    override var subtitle: String = ""
    override var accessoryType: ICardItemView.AccessoryType = ICardItemView.AccessoryType.None
    override var loading: Boolean = false

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // The order of the addView calls sets the order of the children from start to end.
        addView(progressView)
        addView(imageView)
        addView(LinearLayout(context).apply {
            orientation = VERTICAL
            addView(titleView)
            addView(subtitleView)
        }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(accessoryView)
        // The listener reads onClick at tap time, so a lambda assigned later takes effect without
        // registering again.
        setOnClickListener { onClick() }
        // Applies the defaults once: progress hidden, empty texts, no image, no accessory.
        applyUpdate()
    }

    override fun applyUpdate() {
        progressView.visibility = if (loading) VISIBLE else GONE
        titleView.text = title
        subtitleView.text = subtitle
        // A null image clears the drawable, so a reused row does not keep the previous card's
        // logo.
        image?.let(imageView::setImageResource) ?: imageView.setImageDrawable(null)
        // The accessory is a single text character rather than an icon; None sets empty text.
        accessoryView.text = when (accessoryType) {
            ICardItemView.AccessoryType.None -> ""
            ICardItemView.AccessoryType.Disclosure -> "›"
            ICardItemView.AccessoryType.Checkmark -> "✓"
        }
    }
}
