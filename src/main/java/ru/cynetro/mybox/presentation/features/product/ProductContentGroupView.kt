/*
 * Shows one composition group as an optional title above a list of its items. bind attaches the
 * lazily created adapter to the list with the click callback and then fills the view. setGroup
 * only refills it, so the list shows new items only after bind has attached the adapter.
 */
package ru.cynetro.mybox.presentation.features.product

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ProductContentGroupBinding
import app.ui.extensions.gone
import app.ui.extensions.setVisibleIf
import app.ui.extensions.visible
import ru.cynetro.mybox.domain.models.CompositionGroup
import ru.cynetro.mybox.domain.models.CompositionItem

class ProductContentGroupView(context: Context) : FrameLayout(context) {

    private val viewBinding = ProductContentGroupBinding.inflate(LayoutInflater.from(context), this, true)

    private val adapter: ProductContentGroupAdapter by lazy { ProductContentGroupAdapter() }

    /**
     * A null group clears the title text and is treated like a group with no items.
     */
    private fun updateView(contentGroup: CompositionGroup?) {
        val groupTitle = contentGroup?.title

        with(viewBinding) {
            title.text = groupTitle
            title.setVisibleIf { !groupTitle.isNullOrEmpty() }

            val group = contentGroup?.items

            if (group.isNullOrEmpty()) {
                items.gone()
            } else {
                items.visible()
                adapter.submitItems(group)
            }
        }
    }

    fun bind(contentGroup: CompositionGroup, compositionItemCallback: (CompositionItem) -> Unit) {
        with(viewBinding.items) {
            // Qualified names are needed because inside with the bare name adapter resolves to the
            // list's own adapter property, not this view's field.
            this@ProductContentGroupView.adapter.setItemClickCallback(compositionItemCallback)
            this.adapter = this@ProductContentGroupView.adapter
        }

        updateView(contentGroup)
    }

    fun setGroup(group: CompositionGroup?) {
        updateView(group)
    }
}
