/*
 * Wires a paging adapter to a shared state container that reports load states and an empty list,
 * retries on reload, and returns a concat adapter with a retry footer.
 */
package ru.cynetro.mybox.extensions

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.cynetro.mybox.presentation.base.BaseFooterStateAdapter
import ru.cynetro.mybox.presentation.base.BaseStateContainer

fun <T : Any, VH : RecyclerView.ViewHolder> PagingDataAdapter<T, VH>.buildPagingAdapter(stateContainer: BaseStateContainer): ConcatAdapter {
    addLoadStateListener { states ->
        stateContainer.bindStates(states) { itemCount == 0 }
    }
    stateContainer.setReloadCallback {
        retry()
    }
    return withLoadStateFooter(BaseFooterStateAdapter { retry() })
}
