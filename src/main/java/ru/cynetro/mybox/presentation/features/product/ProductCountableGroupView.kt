/*
 * Builds a titled list for a group whose items carry a count, and passes count changes back
 * through a callback. initView stores the group, creates an adapter seeded with the current
 * composition entries that belong to this group, and attaches it. Later changes go through
 * applyCompositions or updateCompositions, which depend on the group that initView stored.
 */
package ru.cynetro.mybox.presentation.features.product

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.CountableGroupBinding
import app.ui.extensions.gone
import app.ui.extensions.setVisibleIf
import app.ui.extensions.visible
import ru.cynetro.mybox.domain.models.CompositionGroup
import ru.cynetro.mybox.domain.models.CompositionItem
import ru.cynetro.mybox.domain.models.ProductCompositionItem
import ru.cynetro.mybox.domain.models.filterItemsByGroup
import ru.cynetro.mybox.presentation.views.CartButton2

class ProductCountableGroupView(context: Context) : FrameLayout(context) {

    private var group: CompositionGroup? = null
    private var adapter: ProductCountableGroupAdapter? = null
    private val viewBinding = CountableGroupBinding.inflate(LayoutInflater.from(context), this, true)

    fun initView(countableGroup: CompositionGroup, currentComposition: List<ProductCompositionItem>, compositionItemCallback: (CompositionItem, Int) -> Unit) {
        this.group = countableGroup

        val title = countableGroup.title

        with(viewBinding) {
            titleText.text = title
            titleText.setVisibleIf { title.isNotEmpty() }

            // This local shadows the group field: inside the block it is the item list, not the
            // CompositionGroup.
            val group = countableGroup.items

            if (group.isNullOrEmpty()) {
                itemsList.gone()
            } else {
                val itemsAdapter = ProductCountableGroupAdapter()

                itemsAdapter.setItemsAndCallbacks(
                    currentComposition.filterItemsByGroup(countableGroup),
                    ProductCountableGroupAdapter.Callbacks(
                        CartButton2.Callbacks(
                            compositionCallback = { item, count -> compositionItemCallback(item, count) }
                        )
                    )
                )

                itemsAdapter.submitItems(group)
                this@ProductCountableGroupView.adapter = itemsAdapter
                itemsList.adapter = itemsAdapter
                itemsList.visible()
            }
        }
    }

    /**
     * Unlike applyCompositions, this also forces every row to rebind so the new selection is
     * shown.
     */
    fun updateCompositions(compositions: List<ProductCompositionItem>) {
        applyCompositions(compositions)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Must be called after initView, because group is null until then and the !! would throw. When
     * the group had no items, the adapter is null and the call does nothing.
     */
    fun applyCompositions(compositions: List<ProductCompositionItem>) {
        adapter?.setSelectedItems(compositions.filterItemsByGroup(group!!))
    }
}
