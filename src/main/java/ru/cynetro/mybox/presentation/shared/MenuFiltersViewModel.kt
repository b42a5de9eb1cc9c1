/*
 * Relays menu filter actions through four private SingleLiveEvent sources, each exposed as
 * read-only LiveData: a chosen category, a category-clear signal, a reset signal and the selected
 * filters. Each public method writes one value into one source.
 */
package ru.cynetro.mybox.presentation.shared

import androidx.lifecycle.LiveData
import ru.cynetro.mybox.domain.models.CategoryShort
import ru.cynetro.mybox.domain.models.MenuFilters
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.SingleLiveEvent

class MenuFiltersViewModel : BaseViewModel() {

    private val categorySource = SingleLiveEvent<CategoryShort>()
    val category: LiveData<CategoryShort> = categorySource

    /**
     * Carries no data; observers react to the emission itself, raised by clearCategory.
     */
    private val clearSignalSource = SingleLiveEvent<Unit>()
    val clearSignal: LiveData<Unit> = clearSignalSource

    private val resetSignalSource = SingleLiveEvent<Unit>()
    val resetSignal: LiveData<Unit> = resetSignalSource

    private val filtersSource = SingleLiveEvent<MenuFilters.Selected?>()
    val filters: LiveData<MenuFilters.Selected?> = filtersSource

    fun resetFilters() = resetSignalSource.setValue(Unit)

    fun setFilters(selected: MenuFilters.Selected?) = filtersSource.setValue(selected)

    fun setCategory(category: CategoryShort) = categorySource.setValue(category)

    fun clearCategory() = clearSignalSource.setValue(Unit)

    /**
     * Clearing reuses the filters source with null, so filter observers must handle null, while
     * resetFilters uses its own Unit signal instead.
     */
    fun clearFilters() = filtersSource.setValue(null)
}
