/*
 * Lists endpoints with one selection. A click on a row makes its item the adapter's selected
 * endpoint and redraws the old and new rows, and each bind marks the selected row with a check.
 * Endpoint.Custom rows also show an expandable editor, which is expanded only when selected. Text
 * typed into it is written straight into that item's value, so an edited value travels with the
 * object later read from selected.
 */
package ru.cynetro.mybox.presentation.debug.endpoint

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import app.ui.extensions.gone
import app.ui.extensions.setVisibleOrInvisible
import app.ui.extensions.visible
import app.ui.binding.EndpointItemBinding
import ru.cynetro.mybox.domain.models.Endpoint
import ru.cynetro.mybox.presentation.base.BaseListAdapter
import ru.cynetro.mybox.presentation.base.BaseViewHolder2
import ru.mybox.app.R

class EndpointAdapter : BaseListAdapter<Endpoint, EndpointAdapter.EndpointViewHolder>() {
    /**
     * Shared by all holders and also set from outside. It is null until then. Clicks compare it by
     * reference, while binding compares it with equals.
     */
    var selected: Endpoint? = null

    override fun onBindViewHolder(holder: EndpointViewHolder, position: Int) = holder.bind(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = EndpointViewHolder(parent)

    inner class EndpointViewHolder(parent: ViewGroup) :
        BaseViewHolder2<EndpointItemBinding, Endpoint>(parent, R.layout.item_list_debug_endpoint) {

        override val binding = EndpointItemBinding.bind(itemView)

        private fun onItemClick(view: View) {
            // Because of the reference check, a click on the row that is already selected redraws
            // nothing.
            if (item !== selected) {
                val curPos = items.indexOf(item)
                val previousPos = items.lastIndexOf(selected)
                selected = item

                // Both rows rebind, so one gains the check mark and expansion and the other loses
                // them.
                notifyItemChanged(curPos)
                notifyItemChanged(previousPos)
            }
        }

        override fun EndpointItemBinding.onBind(item: Endpoint) {
            val isSelected = item == selected

            textViewEndpointTitle.setText(item.title)
            textViewEndpointValue.text = item.value

            imageViewCheck.setVisibleOrInvisible { isSelected }
            if (item is Endpoint.Custom) {
                expandableLayout.also {
                    it.visible()
                    it.setExpanded(isSelected, true)
                }
                // For custom items the value line shows a hint string, and the real value goes
                // into the edit field.
                textViewEndpointValue.setText(R.string.endpoint_custom_hint)
                editTextEndpointValue.setText(item.value)
            } else {
                expandableLayout.also { it.gone() }
            }
        }

        init {
            itemView.setOnClickListener(::onItemClick)

            binding.editTextEndpointValue.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                // Each edit is stored in the bound item when it is Custom. The setText call during
                // binding also triggers this, which writes the same value back.
                override fun afterTextChanged(editable: Editable?) {
                    (item as? Endpoint.Custom)?.value = editable.toString()
                }
            })
        }
    }
}
