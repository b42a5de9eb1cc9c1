/*
 * Lists MediaLink titles in a RecyclerView and reports row clicks through one callback shared by
 * all view holders. Holders are inner classes, so they read the adapter's current callback at
 * click time, and replacing it through setLinkClickCallback also affects rows already created.
 */
package ru.cynetro.mybox.presentation.features.support

import android.view.ViewGroup
import javax.inject.Inject
import app.ui.binding.SupportTitleBinding as ItemListSupportLinkBinding
import ru.cynetro.mybox.presentation.base.BaseListAdapter
import ru.cynetro.mybox.presentation.base.BaseViewHolder2
import ru.cynetro.mybox.remoteconfig.models.MediaLink
import ru.mybox.app.R

class SupportLinksAdapter @Inject constructor() :
    BaseListAdapter<MediaLink, SupportLinksAdapter.SupportLinkViewHolder>() {

    override fun onBindViewHolder(holder: SupportLinkViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SupportLinkViewHolder(parent)

    /**
     * Defaults to a no-op, so clicks before setLinkClickCallback is called do nothing instead of
     * failing.
     */
    private var supportLinkCallback: (MediaLink) -> Unit = {}
    fun setLinkClickCallback(callback: (MediaLink) -> Unit) {
        supportLinkCallback = callback
    }

    inner class SupportLinkViewHolder(parent: ViewGroup) :
        BaseViewHolder2<ItemListSupportLinkBinding, MediaLink>(
            parent,
            R.layout.item_list_support_link
        ) {

        override val binding: ItemListSupportLinkBinding = ItemListSupportLinkBinding.bind(itemView)

        init {
            // The listener is attached once per holder, but getBoundItem() runs inside it at click
            // time, so a recycled holder reports the item it currently shows.
            itemView.setOnClickListener {
                supportLinkCallback.invoke(getBoundItem())
            }
        }

        override fun ItemListSupportLinkBinding.onBind(item: MediaLink) {
            supportTitle.text = item.title
        }

    }

}
