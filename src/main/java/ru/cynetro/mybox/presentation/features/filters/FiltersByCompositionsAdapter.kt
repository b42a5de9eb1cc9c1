/*
 * Shows the composition filters as selectable rows and tracks which ones are picked in one shared
 * hash set. Every holder's tap handler and bind step read that set, so a row's highlight always
 * comes from it. On each toggle, the whole set is passed to the registered callback.
 * setSelectedFilters replaces the set and set() replaces the rows; they are called separately, so
 * selection is not tied to when the list arrives.
 */
package ru.cynetro.mybox.presentation.features.filters

import android.view.ViewGroup
import app.ui.binding.IconTitleBinding
import app.ui.extensions.gone
import app.ui.extensions.loadImage as loadIcon
import app.ui.extensions.setVisibleIf
import ru.cynetro.mybox.domain.models.ProductFilter
import ru.cynetro.mybox.presentation.base.BaseListAdapter
import ru.cynetro.mybox.presentation.base.BaseViewHolder2
import ru.mybox.app.R

class FiltersByCompositionsAdapter : BaseListAdapter<ProductFilter, FiltersByCompositionsAdapter.FilterViewHolder>() {

    /**
     * Receives the full current selection after every tap. If no callback is registered, taps
     * still change the set and the highlight silently.
     */
    private var selectionCallback: ((Set<ProductFilter>) -> Unit)? = null

    /**
     * Membership depends on ProductFilter equality and hashing. The callback gets this same set
     * object, not a snapshot.
     */
    private var selectedFilters = hashSetOf<ProductFilter>()

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        return FilterViewHolder(parent)
    }

    inner class FilterViewHolder(parent: ViewGroup) :
        BaseViewHolder2<IconTitleBinding, ProductFilter>(parent, R.layout.item_product_filter_by_composition) {

        override val binding = IconTitleBinding.bind(itemView)

        init {
            // The row reads the holder's current item when tapped, so a recycled holder toggles
            // whatever it is bound to now.
            binding.root.setOnClickListener { toggleFilter(binding, item) }
        }

        /**
         * Tapping works as a switch: with A and B already picked, tapping A leaves {B}, and
         * tapping A again gives {A, B}. The row's selected state is flipped right away, without a
         * rebind.
         */
        private fun toggleFilter(itemBinding: IconTitleBinding, filter: ProductFilter) {
            if (!selectedFilters.contains(filter)) {
                selectedFilters.add(filter)
                itemBinding.root.isSelected = true
            } else {
                selectedFilters.remove(filter)
                itemBinding.root.isSelected = false
            }

            selectionCallback?.invoke(selectedFilters)
        }

        override fun IconTitleBinding.onBind(item: ProductFilter) {
            // A bind restores the highlight from the shared set, so a recycled row never keeps the
            // state of its previous item.
            root.isSelected = selectedFilters.contains(item)
            titleText.text = item.title

            iconImage.apply {
                // The icon is hidden up front for a null or empty URL and hidden again if loading
                // fails, so an empty icon slot never shows.
                setVisibleIf { !item.icon.isNullOrEmpty() }
                // Hide the icon if it fails to load
                loadIcon(item.icon, onError = { iconImage.gone() })
            }
        }
    }

    fun set(list: List<ProductFilter>) = setItems(list)

    fun setSelectionCallback(callback: (Set<ProductFilter>) -> Unit) {
        selectionCallback = callback
    }

    /**
     * Copies the given set into a fresh hash set. Null clears the selection. Rows already on
     * screen are not rebound here.
     */
    fun setSelectedFilters(set: Set<ProductFilter>?) {
        selectedFilters = set?.toHashSet() ?: hashSetOf()
    }
}
