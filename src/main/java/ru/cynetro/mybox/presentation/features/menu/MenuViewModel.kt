/*
 * Holds the menu items as LiveData for MenuFragment. loadItems builds the list with
 * MenuAdapter.createItems and replaces the previous value in one synchronous set, so it must run
 * on the main thread.
 */
package ru.cynetro.mybox.presentation.features.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.cynetro.mybox.domain.models.CategoryShort
import ru.cynetro.mybox.presentation.base.BaseViewModel

class MenuViewModel : BaseViewModel() {

    private val itemsSource = MutableLiveData<List<MenuAdapter.Item>>()
    val items: LiveData<List<MenuAdapter.Item>> = itemsSource

    fun loadItems(categories: List<CategoryShort>, specialsTitle: String, specialsIcon: String) {
        itemsSource.value = MenuAdapter.createItems(categories, specialsTitle, specialsIcon)
    }
}
