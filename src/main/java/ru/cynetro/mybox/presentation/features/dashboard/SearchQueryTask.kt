/*
 * Runnable that asks the fragment to scroll to the category named by the stored string.
 */
package ru.cynetro.mybox.presentation.features.dashboard

class SearchQueryTask(private val fragment: DashboardFragment, private val s: String) : Runnable {
    override fun run() = fragment.scrollToCategory(s)
}
