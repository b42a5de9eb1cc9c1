/*
 * Boolean consumer that sets mightBeVisible on the minimised order progress view to the inverse of
 * its input, so true yields false and false yields true.
 */
package ru.cynetro.mybox.presentation.features.dashboard

import app.ui.binding.DashboardBinding

class OrderProgressVisibility(private val binding: DashboardBinding) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = applyVisibility(value)
    fun applyVisibility(value: Boolean) {
        binding.orderProgressMinimised.mightBeVisible = !value
    }
}
