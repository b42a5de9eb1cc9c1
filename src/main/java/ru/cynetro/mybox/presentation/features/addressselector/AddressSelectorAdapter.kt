/*
 * Shows a list of address rows followed by an add-address row in a RecyclerView, each row kind
 * with its own view type. getItemViewType maps each sealed Item subclass to a type constant,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder casts the item back to that
 * subclass for binding. All taps go through one Callbacks object, which the holders read only at
 * tap time, so taps before setCallbacks do nothing. Address rows grey out and stop taking row taps
 * when the address has no order availability.
 */
package ru.cynetro.mybox.presentation.features.addressselector

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AddressItemBinding
import app.ui.binding.ContainerBinding
import app.ui.extensions.gone
import app.ui.extensions.setVisibleIf
import app.ui.extensions.visible
import ru.cynetro.mybox.domain.models.Address
import ru.cynetro.mybox.presentation.base.BaseListAdapter
import ru.cynetro.mybox.presentation.base.BaseViewHolder2
import ru.mybox.app.R

class AddressSelectorAdapter : BaseListAdapter<AddressSelectorAdapter.Item, RecyclerView.ViewHolder>() {

    /**
     * Stays null until setCallbacks runs; every listener uses safe calls, so taps before then are
     * ignored.
     */
    private var callbacks: Callbacks? = null

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is Item.AddressInfo -> TYPE_ADDRESS_INFO
            is Item.AddressAdd -> TYPE_ADDRESS_ADD
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because each holder was created for the view type that getItemViewType
        // derived from this same item class. Any other holder type is silently left unbound.
        when (holder) {
            is AddressInfoViewHolder -> holder.bind(getItem(position) as Item.AddressInfo)
            is AddressAddViewHolder -> holder.bind(getItem(position) as Item.AddressAdd)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ADDRESS_INFO -> {
                AddressInfoViewHolder(parent)
            }
            TYPE_ADDRESS_ADD -> {
                AddressAddViewHolder(parent)
            }
            else -> {
                // Reached only if a view type other than the two companion constants comes in.
                throw IllegalStateException("Unknown view type = $viewType")
            }
        }
    }

    fun setCallbacks(callbacks: Callbacks) {
        this.callbacks = callbacks
    }

    sealed class Item {
        class AddressInfo(val address: Address, val selected: Boolean) : Item()
        /**
         * A single object is enough because the add row carries no data.
         */
        object AddressAdd : Item()
    }

    class Callbacks(
        val addressInfoClick: (Item.AddressInfo) -> Unit,
        val addressEditClick: (Item.AddressInfo) -> Unit,
        val addressRemoveClick: (Item.AddressInfo) -> Unit,
        val addressAddClick: () -> Unit,
    )

    inner class AddressInfoViewHolder(parent: ViewGroup) :
        BaseViewHolder2<AddressItemBinding, Item.AddressInfo>(parent, R.layout.item_address_selector_address_info) {

        override val binding = AddressItemBinding.bind(itemView)

        /**
         * Colors are resolved once per holder and reused on every rebind.
         */
        private val blackTextColor = ContextCompat.getColor(itemView.context, R.color.text_black)
        private val greyTextColor = ContextCompat.getColor(itemView.context, R.color.text_grey_2)

        init {
            // Listeners are attached once and read the holder's current item when tapped, so a
            // recycled holder reports the row it now shows.
            itemView.setOnClickListener { callbacks?.addressInfoClick?.invoke(item) }
            binding.buttonAddressRemove.setOnClickListener { callbacks?.addressRemoveClick?.invoke(item) }
            binding.buttonAddressEdit.setOnClickListener { callbacks?.addressEditClick?.invoke(item) }
        }

        /**
         * The order matters: updateAvailability runs last and overrides earlier steps. For
         * example, a selected address with orderAvailable false ends up with an unchecked icon at
         * 0.3 alpha and a hidden wait time.
         */
        override fun bindItem(binding: AddressItemBinding, item: Item.AddressInfo) {
            binding.bindSelected(item.selected)
            binding.bindStreet(item.address)
            binding.bindLocality(item.address)
            binding.bindWaitTime(item.address)
            binding.bindRemoveButton(item.selected)
            binding.updateAvailability(item.address)
        }

        private fun AddressItemBinding.bindSelected(selected: Boolean) {
            imageViewAddressCheck.isSelected = selected
        }

        private fun AddressItemBinding.bindStreet(address: Address) {
            textViewAddressStreetAndHouse.text = address.streetAndHouse
        }

        private fun AddressItemBinding.bindLocality(address: Address) {
            if (!address.locality.isNullOrEmpty()) {
                textViewAddressLocality.text = address.locality
                textViewAddressLocality.visible()
            } else {
                // The text is cleared as well as hidden, so a recycled view does not keep the
                // previous row's locality.
                textViewAddressLocality.text = ""
                textViewAddressLocality.gone()
            }
        }

        private fun AddressItemBinding.bindWaitTime(address: Address) {
            val waitTime = address.deliveryWaitTime(itemView.context)
            if (!waitTime.isNullOrEmpty()) {
                textViewAddressWaitTime.text = waitTime
                textViewAddressWaitTime.visible()
            } else {
                textViewAddressWaitTime.text = ""
                textViewAddressWaitTime.gone()
            }
        }

        private fun AddressItemBinding.bindRemoveButton(selected: Boolean) {
            // The remove button is hidden on the selected address, so it cannot be removed from
            // this list.
            buttonAddressRemove.setVisibleIf { !selected }
        }

        private fun AddressItemBinding.updateAvailability(address: Address) {
            // Both branches set alpha and text colors because recycled views keep whatever the
            // last bind left. In this branch the wait-time visibility already set by bindWaitTime
            // is left as it is.
            if (address.orderAvailable) {
                imageViewAddressCheck.alpha = 1.0f
                textViewAddressStreetAndHouse.setTextColor(blackTextColor)
                textViewAddressLocality.setTextColor(blackTextColor)
                textViewAddressNotAvailable.gone()
            } else {
                imageViewAddressCheck.isSelected = false
                imageViewAddressCheck.alpha = 0.3f
                textViewAddressStreetAndHouse.setTextColor(greyTextColor)
                textViewAddressLocality.setTextColor(greyTextColor)
                textViewAddressWaitTime.gone()
                textViewAddressNotAvailable.visible()
            }
            // Only the row tap is disabled; the edit and remove buttons keep their own listeners.
            itemView.isClickable = address.orderAvailable
        }
    }

    inner class AddressAddViewHolder(parent: ViewGroup) :
        BaseViewHolder2<ContainerBinding, Item.AddressAdd>(parent, R.layout.item_address_selector_address_add) {

        override val binding = ContainerBinding.bind(itemView)

        init {
            itemView.setOnClickListener { callbacks?.addressAddClick?.invoke() }
        }

        /**
         * The add row has nothing to bind; its layout is static.
         */
        override fun bindItem(binding: ContainerBinding, item: Item.AddressAdd) {
        }
    }

    private companion object {
        /**
         * These values only need to differ from each other.
         */
        private const val TYPE_ADDRESS_INFO = 0
        private const val TYPE_ADDRESS_ADD = 1
    }
}
