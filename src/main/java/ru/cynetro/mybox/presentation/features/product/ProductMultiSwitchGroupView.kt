/*
 * Shows a titled list of on/off items for one composition group and reports taps through a
 * callback. initView stores the group and configures the adapter with the part of the current
 * composition that belongs to that group. updateCompositions later filters a new composition by
 * the stored group and redraws every row.
 */
package ru.cynetro.mybox.presentation.features.product

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.MultiSwitchGroupBinding
import app.ui.extensions.gone
import app.ui.extensions.setVisibleIf
import app.ui.extensions.visible
import ru.cynetro.mybox.domain.models.CompositionGroup
import ru.cynetro.mybox.domain.models.CompositionItem
import ru.cynetro.mybox.domain.models.ProductCompositionItem
import ru.cynetro.mybox.domain.models.filterItemsByGroup

class ProductMultiSwitchGroupView(context: Context) : FrameLayout(context) {

    private var group: CompositionGroup? = null
    private var adapter: ProductMultiSwitchGroupAdapter? = null
    private val viewBinding = MultiSwitchGroupBinding.inflate(LayoutInflater.from(context), this, true)

    fun initView(
        multiSwitchGroup: CompositionGroup,
        currentComposition: List<ProductCompositionItem>,
        compositionItemCallback: (CompositionItem) -> Unit,
    ) {
        group = multiSwitchGroup

        val title = multiSwitchGroup.title

        with(viewBinding) {
            titleText.text = title
            titleText.setVisibleIf { title.isNotEmpty() }

            // Shadows the group field; here it means the item list.
            val group = multiSwitchGroup.items

            if (group.isNullOrEmpty()) {
                itemsList.gone()
            } else {
                val itemsAdapter = ProductMultiSwitchGroupAdapter()

                itemsAdapter.configure(
                    currentComposition.filterItemsByGroup(multiSwitchGroup),
                    compositionItemCallback,
                )

                itemsAdapter.submitItems(group)
                adapter = itemsAdapter
                itemsList.adapter = itemsAdapter
                itemsList.visible()
            }
        }
    }

    fun updateCompositions(compositions: List<ProductCompositionItem>) {
        // Requires initView first, because group is null before it. If the group had no items, no
        // adapter exists and both calls are skipped.
        adapter?.setSelectedItems(compositions.filterItemsByGroup(group!!))
        adapter?.notifyDataSetChanged()
    }
}
