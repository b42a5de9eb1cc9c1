/*
 * Displays one switch group: a title, hidden when empty, over a list of the group's items driven
 * by ProductSwitchGroupAdapter. initView has to come first. It stores the group and creates the
 * adapter, taking this group's default and current entries out of the full compositions with
 * findItemByGroup. updateCompositions then picks this group's entry from a new composition and
 * rebinds all rows, so the selected card follows it.
 */
package ru.cynetro.mybox.presentation.features.product

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ViewProductSwitchGroupBinding
import app.ui.extensions.gone
import app.ui.extensions.setVisibleIf
import app.ui.extensions.visible
import ru.cynetro.mybox.domain.models.CompositionGroup
import ru.cynetro.mybox.domain.models.CompositionItem
import ru.cynetro.mybox.domain.models.ProductCompositionItem
import ru.cynetro.mybox.domain.models.findItemByGroup

class ProductSwitchGroupView(context: Context) :
    FrameLayout(context) {

    /**
     * Inflates the layout and attaches it to this FrameLayout.
     */
    private val binding = ViewProductSwitchGroupBinding.inflate(LayoutInflater.from(context), this, true)

    private var switchGroup: CompositionGroup? = null
    private var adapter: ProductSwitchGroupAdapter? = null

    fun initView(
        switchGroup: CompositionGroup,
        currentComposition: List<ProductCompositionItem>,
        defaultComposition: List<ProductCompositionItem>,
        compositionItemCallback: (CompositionItem) -> Unit
    ) {
        this.switchGroup = switchGroup
        with(binding) {
            val title = switchGroup.title
            textViewSwitchGroupTitle.text = title
            textViewSwitchGroupTitle.setVisibleIf { title.isNotEmpty() }
            val items = switchGroup.items
            // With null or empty items no adapter is created and the list is hidden.
            if (!items.isNullOrEmpty()) {
                val itemsAdapter = ProductSwitchGroupAdapter()
                // When the current composition has no entry for this group, setItemState selects
                // the default entry instead.
                itemsAdapter.setItemState(
                    defaultComposition.findItemByGroup(switchGroup),
                    currentComposition.findItemByGroup(switchGroup),
                    compositionItemCallback
                )
                itemsAdapter.submitList(items)
                adapter = itemsAdapter
                recyclerViewSwitchGroupItems.adapter = itemsAdapter
                recyclerViewSwitchGroupItems.visible()
            } else {
                recyclerViewSwitchGroupItems.gone()
            }
        }
    }

    /**
     * Before initView, or for a group without items, adapter is null and the safe call skips the
     * whole call, argument included, so switchGroup!! is never reached. With no entry for this
     * group, null is passed and no card is selected, without any fallback to the default.
     */
    fun updateCompositions(compositions: List<ProductCompositionItem>) {
        adapter?.setCurrentItem(
            compositions.findItemByGroup(switchGroup!!)
        )
        // A full refresh is needed because each card's selected state is worked out only at bind
        // time.
        adapter?.notifyDataSetChanged()
    }
}
