/*
 * Runnable that, when run, asks the dashboard fragment to scroll to the id of the stored category.
 */
package ru.cynetro.mybox.presentation.features.dashboard

import android.view.View
import ru.cynetro.mybox.domain.models.CategoryShort

class CategoryClickTask(private val view: View, private val fragment: DashboardFragment, private val cs: CategoryShort) : Runnable {
    override fun run() = fragment.scrollToCategory(cs.id)
}
