/*
 * Scroll listener that works out which category heads the dashboard list and passes a selected
 * category on to the dashboard view model through onViewCategory.
 */
package ru.cynetro.mybox.presentation.features.dashboard

import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.DashboardBinding
import ru.cynetro.mybox.domain.models.Category
import app.category.scroll.DelayedCategoryScrollListener

class CategorySelection(private val binding: DashboardBinding, private val fragment: DashboardFragment) : DelayedCategoryScrollListener() {
    override fun getCategoryForTheTopOfTheList(): Category? =
        (binding.recyclerViewDashboard.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition().let { fragment.dashboardAdapter.findCategoryBefore(it + 1) }

    override fun onCategorySelected(category: Category) =
        fragment.getDashboardViewModel().onViewCategory(category)
}
