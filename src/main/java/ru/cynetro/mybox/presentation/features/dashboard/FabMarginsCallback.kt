/*
 * Moves the filters and menu buttons above the minimised order progress view when it is shown at
 * the bottom, and otherwise gives them a 16 dp bottom margin.
 */
package ru.cynetro.mybox.presentation.features.dashboard

import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.updateLayoutParams
import app.ui.binding.DashboardBinding
import app.ui.extensions.dpToPx

internal class FabMarginsCallback(
    private val binding: DashboardBinding,
) : (Boolean) -> Unit {

    override fun invoke(showOrderAtBottom: Boolean) {
        // The update is posted to the progress view's queue, so its height is read later rather
        // than during this call.
        binding.orderProgressMinimised.post { updateFabMargins(binding, showOrderAtBottom) }
    }

    private companion object {
        private fun updateFabMargins(
            binding: DashboardBinding,
            showOrderAtBottom: Boolean,
        ) {
            binding.fabFilters.updateLayoutParams<MarginLayoutParams> {
                bottomMargin = if (showOrderAtBottom) {
                    // E.g. a 150 px progress view with dpToPx(16) = 48 gives 150 + 96 = 246 px.
                    binding.orderProgressMinimised.height + 2 * dpToPx(16)
                } else {
                    dpToPx(16)
                }
            }

            binding.fabMenu.updateLayoutParams<MarginLayoutParams> {
                bottomMargin = if (showOrderAtBottom) {
                    binding.orderProgressMinimised.height + 2 * dpToPx(16)
                } else {
                    dpToPx(16)
                }
            }
        }
    }
}
