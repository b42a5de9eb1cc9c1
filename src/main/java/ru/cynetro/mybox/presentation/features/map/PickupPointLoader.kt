/*
 * Captures a Point and, when invoked, asks the fragment's view model to load that point by its id.
 */
package ru.cynetro.mybox.presentation.features.map

import ru.cynetro.mybox.domain.models.Point

class PickupPointLoader(
    private val fragment: MapFragment,
    private val point: Point
) : Function0<Unit> {
    override operator fun invoke() {
        fragment.mapViewModel.loadPoint(point.id)
    }
}
