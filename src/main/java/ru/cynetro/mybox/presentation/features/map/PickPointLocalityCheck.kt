/*
 * Reports whether the pickup-point info sheet currently shows any locality text; whitespace alone
 * counts as present.
 */
package ru.cynetro.mybox.presentation.features.map

import app.ui.binding.MapFragmentBinding

class PickPointLocalityCheck(
    private val binding: MapFragmentBinding
) : Function0<Boolean> {
    override operator fun invoke(): Boolean {
        return binding.layoutMapBottomSheetPickupPointInfo.localityText.text.isNotEmpty()
    }
}
