/*
 * Shows special offers as cards whose image, title, description and background color come from
 * each SpecialShort. A SpecialViewHolder is created per view and filled on bind, and taps on a
 * card go to the single callback set through setCallback. The nested LayoutManager lays the cards
 * out horizontally. Unless told otherwise, it resizes each card to a fixed share of the list's
 * width whenever RecyclerView checks that card's layout params.
 */
package ru.cynetro.mybox.presentation.features.dashboard

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SpecialOfferBinding
import app.ui.extensions.loadImageWithCallbacks
import app.ui.extensions.setVisibleIf
import ru.cynetro.mybox.domain.models.SpecialShort
import ru.cynetro.mybox.domain.models.common.parseAsColor
import ru.cynetro.mybox.presentation.base.BaseListAdapter
import ru.cynetro.mybox.presentation.base.BaseViewHolder2
import ru.mybox.app.R

class SpecialsAdapter : BaseListAdapter<SpecialShort, SpecialsAdapter.SpecialViewHolder>() {

    /**
     * Defaults to a no-op, so taps before setCallback do nothing. It is read on each tap, so a
     * later setCallback also takes effect for cards already created.
     */
    private var specialCallback: (SpecialShort) -> Unit = {}

    override fun onBindViewHolder(holder: SpecialViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecialViewHolder {
        return SpecialViewHolder(parent)
    }

    fun setCallback(callback: (SpecialShort) -> Unit) {
        this.specialCallback = callback
    }

    inner class SpecialViewHolder(parent: ViewGroup)
        : BaseViewHolder2<SpecialOfferBinding, SpecialShort>(parent, R.layout.item_dashboard_special) {
        override val binding: SpecialOfferBinding = SpecialOfferBinding.bind(itemView)

        init {
            itemView.setOnClickListener { onItemClick(this@SpecialsAdapter, this, it) }
        }

        override fun SpecialOfferBinding.onBind(item: SpecialShort) {
            // On a failed image load the mask view starts its animation, given the card's current
            // adapter position.
            specialImage.loadImageWithCallbacks(
                item.imageUrl,
                applyScaleType = true,
                imageScaleType = ImageView.ScaleType.CENTER_CROP,
                onError = {
                    maskImage.startMaskAnimation(bindingAdapterPosition)
                }
            )
            titleText.also {
                it.text = item.title
                // An empty title or description hides its view, so a card may show neither text.
                it.setVisibleIf { item.title.isNotEmpty() }
            }
            subtitleText.also {
                it.text = item.description
                it.setVisibleIf { item.description.isNotEmpty() }
            }
            (itemView as CardView).setCardBackgroundColor(item.color.parseAsColor())
        }

        private fun onItemClick(adapter: SpecialsAdapter, viewHolder: SpecialViewHolder, view: View) {
            adapter.specialCallback.invoke(viewHolder.item)
        }
    }

    class LayoutManager(
        context: Context
    ) : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
        /**
         * False by default, so cards get the fixed share of the width until
         * setUseDefaultWidth(true) is called.
         */
        private var useDefaultWidth = false

        // Unless the default width is requested, each item is sized to a fixed share of the list width.
        override fun checkLayoutParams(params: RecyclerView.LayoutParams?): Boolean {
            return if (useDefaultWidth)
                super.checkLayoutParams(params)
            else {
                // The params are changed in place before the check; a 1080 px wide list gives
                // (1080 * 0.80625).toInt() = 870 px per card.
                params?.width = (width * 0.80625).toInt()
                super.checkLayoutParams(params)
            }
        }

        /**
         * Switching to true does not restore widths already written into params; it only stops
         * further resizing.
         */
        fun setUseDefaultWidth(useDefault: Boolean) {
            useDefaultWidth = useDefault
        }

        companion object
    }
}
