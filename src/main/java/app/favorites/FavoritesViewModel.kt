/*
 * Exposes favorites, the selected item and clear requests as read-only LiveData backed by private
 * mutable holders. refresh builds a repository request and passes it the favorites holder to fill.
 * selectItem and onClearRequested only set or fire values and never touch the repository.
 */
package app.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import repository.FavoritesRepository
import ru.cynetro.mybox.domain.models.FavoriteItem
import ru.cynetro.mybox.domain.models.FavoritesList
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.UnitLiveEvent
import ru.cynetro.mybox.presentation.base.Resource

class FavoritesViewModel(
    private val favoritesRepository: FavoritesRepository
) : BaseViewModel() {

    private val mutableFavorites = MutableLiveData<Resource<FavoritesList>>()
    val favorites: LiveData<Resource<FavoritesList>> = mutableFavorites

    private val mutableSelectedItem = MutableLiveData<FavoriteItem>()
    val selectedItem: LiveData<FavoriteItem> = mutableSelectedItem

    /**
     * Carries only Unit, so observers learn just that a clear was requested.
     */
    private val clearEvent = UnitLiveEvent()
    val clearEvents: LiveData<Unit> = clearEvent

    private fun loadFavorites() {
        val request = favoritesRepository.getFavorites()
        request.executeFlowable(mutableFavorites)
    }

    fun refresh() {
        loadFavorites()
    }

    fun onClearRequested() {
        clearEvent.call()
    }

    fun selectItem(favoriteItem: FavoriteItem) {
        // Setting value must happen on the main thread; background callers would need postValue.
        mutableSelectedItem.value = favoriteItem
    }

}
