/*
 * Paging footer adapter that shows a spinner while a page loads, or an error panel whose button
 * calls the retry lambda given at construction. LoadStateAdapter chooses when the footer row
 * exists, and each holder redraws itself from the LoadState passed to bind.
 */
package ru.cynetro.mybox.presentation.base

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import app.ui.extensions.setVisibleIf
import ru.mybox.app.R
import app.ui.binding.FooterErrorBinding

class BaseFooterStateAdapter(private val retry: () -> Unit) : LoadStateAdapter<BaseFooterStateAdapter.LoadStateViewHolder>() {

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        holder.bind(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) = LoadStateViewHolder(parent)

    inner class LoadStateViewHolder(parent: ViewGroup) :
        BaseViewHolder2<FooterErrorBinding, LoadState>(parent, R.layout.item_footer_paging) {

        override val binding: FooterErrorBinding = FooterErrorBinding.bind(itemView)

        // The click listener is attached once per holder, not on every bind, and always calls the
        // same retry lambda.
        init {
            binding.refreshButton.setOnClickListener {
                retry()
            }
        }

        override fun FooterErrorBinding.onBind(state: LoadState) {
            progressBar.setVisibleIf {
                state is LoadState.Loading
            }

            // LoadStateAdapter by default adds the footer only for Loading or Error, so this panel
            // effectively appears for Error.
            errorLayout.setVisibleIf {
                state !is LoadState.Loading
            }

            // A null exception message leaves the text view empty.
            if (state is LoadState.Error) {
                errorText.text = state.error.message
            }
        }
    }
}
