/*
 * Shows a paged list of cities as single text rows and reports a tapped city to one replaceable
 * callback. Pages come through PagingDataAdapter, which uses the supplied diff callback's item
 * callback to compare items, and each holder writes the city title into its text view.
 */
package ru.cynetro.mybox.presentation.features.cityselector

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import app.ui.binding.ViewSimpleTextBinding
import diff.OrderDiffCallback
import ru.cynetro.mybox.domain.models.City
import ru.cynetro.mybox.presentation.base.BaseViewHolder2
import ru.mybox.app.R

class CitySelectorsAdapter(

    diffCallback: OrderDiffCallback

) : PagingDataAdapter<City, CitySelectorsAdapter.CityViewHolder>(
    diffCallback.itemCallback()
) {

    /**
     * Starts as a no-op, so taps before setOnCitySelected is called are ignored rather than
     * failing.
     */
    private var onCitySelected: (City) -> Unit = {}


    inner class CityViewHolder(
        parent: ViewGroup
    ) : BaseViewHolder2<ViewSimpleTextBinding, City>(parent, R.layout.item_city) {

        override val binding = ViewSimpleTextBinding.bind(itemView)

        private fun onItemClick(adapter: CitySelectorsAdapter, holder: CityViewHolder, it: View) {
            adapter.onCitySelected(holder.currentItem())

        }

        init {

            // The listener is attached once per holder, not per bind, and asks the holder for its
            // item only when tapped, so the reported city follows the holder's latest binding.
            itemView.setOnClickListener { onItemClick(this@CitySelectorsAdapter, this@CityViewHolder, it) }

        }

        override fun bindItem(binding: ViewSimpleTextBinding, item: City) {
            binding.textView.text = item.title
        }

    }

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
        // PagingDataAdapter returns null for a placeholder row that has not loaded yet; the bind
        // is then skipped and the holder keeps whatever it showed before.
        getItem(position)?.let(holder::bind)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
        return CityViewHolder(parent)
    }

    /**
     * Replaces the previous callback, so only the most recently set listener receives selections.
     */
    fun setOnCitySelected(callback: ((City) -> Unit)) {
        onCitySelected = callback
    }

}
