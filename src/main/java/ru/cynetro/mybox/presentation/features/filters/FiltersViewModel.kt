/*
 * Holds the working state of the filters dialog: the catalogue load result and the user's current
 * choice of filters and sorting. setInitialSelected must come first, because it stores the
 * starting choice and triggers the load. The setters rebuild the choice from the part that changed
 * and the part kept from before. Apply emits the current choice and Reset emits null, both through
 * a single-delivery event.
 */
package ru.cynetro.mybox.presentation.features.filters

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import repository.MenuRepository
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.domain.models.MenuFilters
import ru.cynetro.mybox.domain.models.ProductFilter
import ru.cynetro.mybox.domain.models.ProductSorting
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.base.SingleLiveEvent

class FiltersViewModel(private val menuRepository: MenuRepository) : BaseViewModel() {

    /**
     * The value passed in when the dialog opened, kept only for comparison with currentSelected.
     */
    private var initialSelected: MenuFilters.Selected? = null

    /**
     * Null until the user picks something if the dialog opened without a selection.
     */
    private var currentSelected: MenuFilters.Selected? = null

    private val _menuFiltersLiveData = MutableLiveData<Resource<MenuFilters>>()
    val menuFiltersLiveData: LiveData<Resource<MenuFilters>> = _menuFiltersLiveData

    private val _hasChangesLiveData = MutableLiveData(false)
    private val hasChangesLiveData: LiveData<Boolean> = _hasChangesLiveData

    private val _applySelectedLiveData = SingleLiveEvent<MenuFilters.Selected>()
    val applySelectedLiveData: LiveData<MenuFilters.Selected> = _applySelectedLiveData

    fun setInitialSelected(selected: MenuFilters.Selected?) {
        initialSelected = selected
        currentSelected = selected
        loadMenuFilters()
    }

    fun setFilters(filters: Set<ProductFilter>) {
        val sorting = currentSelected?.sorting
        // Keeps the sorting already chosen and replaces only the filters. The result passes
        // through MenuFilters.Selected.filterNotNull before it is stored.
        currentSelected = MenuFilters.Selected.filterNotNull(MenuFilters.Selected(filters, sorting))
        updateHasChanges()
    }

    fun setSorting(sorting: ProductSorting) {
        val filters = currentSelected?.filters
        // Mirrors setFilters: keeps the current filters and replaces only the sorting.
        currentSelected = MenuFilters.Selected.filterNotNull(MenuFilters.Selected(filters, sorting))
        updateHasChanges()
    }

    fun onApplyClick() {
        BaseAnalytics.track { it.clickApplyFiltersButton(currentSelected) }
        // May emit null if nothing was ever chosen. The fragment then forwards the same null it
        // would get from Reset.
        _applySelectedLiveData.value = currentSelected
    }

    fun onResetClick() {
        BaseAnalytics.track { it.logCancelSearchFilters() }
        _applySelectedLiveData.value = null
    }

    private fun loadMenuFilters() {
        // The result goes into _menuFiltersLiveData, which the fragment observes to fill its lists
        // and toggle the footer.
        executeSingle(menuRepository.getFilters(), _menuFiltersLiveData)
    }

    private fun updateHasChanges() {
        // Uses Selected equality, so re-picking the original values counts as no change.
        _hasChangesLiveData.value = initialSelected != currentSelected
    }

    fun reload() {
        loadMenuFilters()
    }
}
