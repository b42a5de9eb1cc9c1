/*
 * Lets callers trigger MapViewModel.refreshMapObjects as a no-argument function value.
 */
package ru.cynetro.mybox.presentation.features.map

class MapObjectsRefresher(
    private val model: MapViewModel
) : Function0<Unit> {
    override operator fun invoke() {
        model.refreshMapObjects()
    }
}
