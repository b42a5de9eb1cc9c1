/*
 * Applies a new MapFragmentMode to the map screen. It collapses the bottom sheet tied to that
 * mode, hides every other sheet, updates the floating button, pickup footer and pin, and then logs
 * a screen view. It reads shared state from both MapViewModel and MapFragment. It relies on
 * fragment.behaviours holding (mode, behaviour, sheet view) triples.
 */
package ru.cynetro.mybox.presentation.features.map

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.doOnPreDraw
import androidx.core.view.isInvisible
import androidx.core.view.updateLayoutParams
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.presentation.features.map.start.MapStartFragment
import ru.mybox.app.R

class ModeChangeHandler(
    private val model: MapViewModel,
    private val fragment: MapFragment
) : Function1<MapFragmentMode, Unit> {
    override operator fun invoke(p1: MapFragmentMode) {
        onModeChanged(p1)
    }
    private fun onModeChanged(newMode: MapFragmentMode) {
        // While the camera is flagged as ignored, the current camera position is geocoded
        // directly.
        if (model.isCameraIgnored) {
            val current = fragment.viewBinding.mapView.map.cameraPosition
            model.geocodeAddress(current)
        }

        if (newMode == MapFragmentMode.WHERE_TO_EAT) {
            MapStartFragment.newInstance().show(fragment.childFragmentManager, "MapStartFragment")
        }

        // Only the first triple matching the new mode is shown. When its sheet view exists, the
        // divider is anchored to it.
        fragment.behaviours.firstOrNull { (mode, _, _) -> mode == newMode }?.let { (_, behavior, flipper) ->
            flipper?.apply {
                fragment.viewBinding.divider.updateLayoutParams<CoordinatorLayout.LayoutParams> {
                    anchorId = flipper.id
                }
                // The collapse waits until just before the next draw, after the new anchor has
                // been applied. The sheet is made non-hideable before it is collapsed.
                doOnPreDraw {
                    val hideable = false
                    behavior?.isHideable = hideable
                    behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        }

        // Every other sheet is made hideable first, because BottomSheetBehavior only reaches
        // STATE_HIDDEN when hideable is true.
        val behavioursToHide = fragment.behaviours.filter { (mode, _, _) -> mode != newMode }
        behavioursToHide.forEach { (_, behaviour, _) ->
            behaviour?.isHideable = true
            behaviour?.state = BottomSheetBehavior.STATE_HIDDEN
        }

        // WHERE_TO_EAT hides the button. A mode equal to the fragment's mapMode shows a close
        // icon, and any other mode shows a back arrow.
        if (newMode == MapFragmentMode.WHERE_TO_EAT) {
            fragment.hideFab()
        } else if (newMode == fragment.mapMode) {
            fragment.setFabImageResource(R.drawable.ic_close_1)
            fragment.showFab()
        } else {
            fragment.setFabImageResource(R.drawable.ic_arrow_left)
            fragment.showFab()
        }

        // This only hides the pickup footer; showing it again in PICKUP_POINT mode is left to
        // other code.
        if (newMode != MapFragmentMode.PICKUP_POINT) {
            fragment.pickupFooterView?.visibility = View.GONE
        }
        fragment.applyMapMode(newMode)
        fragment.viewBinding.pinView.isInvisible = newMode != MapFragmentMode.DELIVERY_POINT
        // When transform returns null, no screen-view event is logged.
        fragment.transform("screen_view")?.let { event ->
            BaseAnalytics.perform {
                it.logScreenView(event, fragment.userLocalRepository.city)
            }
        }
    }
}
