/*
 * Shows compilations as rows with an image, a title and a description, and reports a tapped
 * compilation to one replaceable callback. Each holder loads the image through
 * loadCompilationImage and sets both text views on every bind. The click listener is wired once
 * when a holder is created and passes the holder's current item to the adapter's callback.
 */
package ru.cynetro.mybox.presentation.features.dashboard

import android.view.View
import android.view.ViewGroup
import app.ui.binding.CompilationItemBinding
import app.ui.extensions.loadCompilationImage
import ru.cynetro.mybox.domain.models.Compilation
import ru.cynetro.mybox.presentation.base.BaseListAdapter
import ru.cynetro.mybox.presentation.base.BaseViewHolder2
import ru.mybox.app.R

class CompilationsAdapter : BaseListAdapter<Compilation, CompilationsAdapter.CompilationViewHolder>() {

    /**
     * Defaults to a no-op, so taps before a listener is set do nothing.
     */
    private var onCompilationSelected: (Compilation) -> Unit = {}


    inner class CompilationViewHolder(
        parent: ViewGroup
    ) : BaseViewHolder2<CompilationItemBinding, Compilation>(parent, R.layout.item_dashboard_compilation) {

        override val binding = CompilationItemBinding.bind(itemView)

        private fun onItemClick(adapter: CompilationsAdapter, holder: CompilationViewHolder, it: View) {
            adapter.onCompilationSelected(holder.currentItem())
        }

        init {
            // Set in init rather than in bindItem so a recycled holder does not get another
            // listener; the item is read from the holder at tap time instead of being captured
            // here.
            itemView.setOnClickListener { onItemClick(this@CompilationsAdapter, this@CompilationViewHolder, it) }
        }


        override fun bindItem(binding: CompilationItemBinding, item: Compilation) {
            binding.imageViewCompilation.loadCompilationImage(item)


            binding.textViewCompilationTitle.text = item.title
            binding.textViewCompilationSubtitle.text = item.description

        }

    }

    override fun onBindViewHolder(holder: CompilationViewHolder, position: Int) {
        // Unlike the paged city adapter, the item passed here is not null-checked.
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompilationViewHolder {
        return CompilationViewHolder(parent)
    }

    /**
     * Overwrites any earlier callback, so only one listener is active at a time.
     */
    fun setOnCompilationSelected(callback: ((Compilation) -> Unit)) {
        onCompilationSelected = callback
    }

}
