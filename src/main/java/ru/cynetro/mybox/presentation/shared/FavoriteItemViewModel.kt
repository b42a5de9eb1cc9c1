/*
 * Relays a FavoriteItem to observers: setItem writes it into a private SingleLiveEvent, and the
 * read-only item LiveData exposes it so observers cannot write it.
 */
package ru.cynetro.mybox.presentation.shared

import androidx.lifecycle.LiveData
import ru.cynetro.mybox.domain.models.FavoriteItem
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.SingleLiveEvent

class FavoriteItemViewModel : BaseViewModel() {

    private val itemSource = SingleLiveEvent<FavoriteItem>()
    val item: LiveData<FavoriteItem> = itemSource

    fun setItem(item: FavoriteItem) {
        itemSource.setValue(item)
    }
}
