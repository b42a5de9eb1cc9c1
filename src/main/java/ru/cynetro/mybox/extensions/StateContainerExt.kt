package ru.cynetro.mybox.extensions

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.mybox.presentation.base.BaseStateContainer

/**
 * The paged list's load states drive the state container (loading, error, empty or the content);
 * the adapter itself is returned for the list.
 */
fun <T : Any, VH : RecyclerView.ViewHolder> PagingDataAdapter<T, VH>.withStateContainer(
    stateContainer: BaseStateContainer
): PagingDataAdapter<T, VH> {
    addLoadStateListener { states -> stateContainer.bindStates(states) { itemCount == 0 } }
    return this
}
