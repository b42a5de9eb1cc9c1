package ru.cynetro.mybox.extensions

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.mybox.presentation.base.BaseStateContainer

/**
 * Lets [container] follow this paged list's loads: loading, the error with its retry, the empty
 * state when the first load brings nothing, else the content. Returns the adapter itself.
 */
fun <T : Any, VH : RecyclerView.ViewHolder> PagingDataAdapter<T, VH>.withStateContainer(
    container: BaseStateContainer
): PagingDataAdapter<T, VH> {
    container.setReloadCallback { retry() }
    addLoadStateListener { states -> container.bindStates(states) { itemCount == 0 } }
    return this
}
