/*
 * Shows map search suggestions as rows with a title and an optional subtitle. A tapped row's
 * suggestion is reported through a callback set with setCallback. The view holder is an inner
 * class, so its click listener reads the adapter's callback when the tap happens, and a callback
 * set after rows exist still applies.
 */
package ru.cynetro.mybox.presentation.features.deliveryaddressselector

import android.view.ViewGroup
import com.yandex.mapkit.search.SuggestItem
import app.ui.binding.AddressBinding2
import ru.cynetro.mybox.presentation.base.BaseListAdapter
import ru.cynetro.mybox.presentation.base.BaseViewHolder2
import ru.mybox.app.R
import app.ui.extensions.setVisibleIf

class DeliveryAddressSelectorAdapter: BaseListAdapter<SuggestItem, DeliveryAddressSelectorAdapter.DeliveryAddressViewHolder>() {

    /**
     * Starts as a no-op, so taps before setCallback do nothing.
     */
    private var itemCallback: (SuggestItem) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryAddressViewHolder {
        return DeliveryAddressViewHolder(parent)
    }

    override fun onBindViewHolder(holder: DeliveryAddressViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    fun setCallback(callback: (SuggestItem) -> Unit) {
        this.itemCallback = callback
    }

    inner class DeliveryAddressViewHolder(parent: ViewGroup): BaseViewHolder2<AddressBinding2, SuggestItem>(parent, R.layout.item_delivery_address_hint) {
        override val binding = AddressBinding2.bind(itemView)

        init {
            itemView.setOnClickListener { itemCallback(item) }
        }

        override fun AddressBinding2.onBind(item: SuggestItem) {
            titleText.text = item.title.text
            subtitleText.apply {
                text = item.subtitle?.text
                // A suggestion without a subtitle leaves the text empty, which hides the row's
                // second line.
                setVisibleIf { subtitleText.text.isNotEmpty() }
            }
        }
    }
}
