/*
 * Wraps MapViewModel.onCitySelected as a function value, so a chosen City is passed unchanged to
 * the model.
 */
package ru.cynetro.mybox.presentation.features.map

import ru.cynetro.mybox.domain.models.City

class CitySelectedHandler(
    private val model: MapViewModel
) : Function1<City, Unit> {
    override operator fun invoke(p1: City) {
         model.onCitySelected(p1)
    }
}
