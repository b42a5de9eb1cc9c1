/*
 * Loads the pickup points of a city and publishes them as adapter items through points. setCity
 * must come before refresh, and each of the two calls starts a new load. Each point is marked
 * selected when its id matches the point stored in userLocalRepository, gets a distance from the
 * user's last location, and the list is then sorted. A tapped point is published through
 * selectedPoint only; neither the stored point nor the selected flags in the list change.
 */
package ru.cynetro.mybox.presentation.features.pointsselector

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import repository.PointsRepository
import repository.UserLocalRepository

import app.ui.extensions.distanceBetween as calculateDistance
import app.ui.extensions.toLocation

import ru.cynetro.mybox.data.provider.location.UserLocationProvider
import ru.cynetro.mybox.domain.models.City
import ru.cynetro.mybox.domain.models.Point
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.Resource

class PointsSelectorViewModel(
    private val pointsRepository: PointsRepository,
    private val userLocalRepository: UserLocalRepository,
    private val userLocationProvider: UserLocationProvider
) : BaseViewModel() {

    /**
     * Calling refresh before setCity reads this uninitialized property and throws.
     */
    private lateinit var city: City

    private val _pointsLiveData = MutableLiveData<Resource<List<PointsSelectorAdapter.Item>>>()
    val points: LiveData<Resource<List<PointsSelectorAdapter.Item>>> = _pointsLiveData

    private val selectedPointData = MutableLiveData<Point>()
    val selectedPoint: LiveData<Point> = selectedPointData

    fun setCity(city: City) {
        this.city = city
        getPickupPoints()
    }

    fun onPointSelected(pointInfo: PointsSelectorAdapter.Item.PointInfo) {
        // Setting value requires the main thread. The point is only published here; saving it is
        // left to observers.
        selectedPointData.value = pointInfo.point
    }

    fun refresh() {
        getPickupPoints()
    }

    private fun getPickupPoints() {
        // The stored point is read once, before the request, and every result item of this load is
        // compared against that snapshot.
        val selectedPoint = userLocalRepository.point
        executeSingle(
            pointsRepository.getPoints(city.id)
                .map { filteredList ->
                    when {
                        // An empty result becomes one NotAvailable row instead of an empty list.
                        filteredList.isEmpty() -> listOf(PointsSelectorAdapter.Item.NotAvailable)
                        else -> {
                            // The sort puts true before false because it is descending on
                            // selected. Ties go by ascending distance, and null distances sort
                            // before any number. For example, selected at 5 km, unselected at 2 km
                            // and unselected with null come out as selected, null, then 2 km.
                            filteredList.map {
                                PointsSelectorAdapter.Item.PointInfo(
                                    point = it,
                                    selected = it.id == selectedPoint?.id,
                                    distance = calculateDistance(
                                        it.mapPoint.toLocation(),
                                        getUserLocation()
                                    )
                                )
                            }.sortedWith(
                                // Selected point first, then the nearest ones
                                compareByDescending<PointsSelectorAdapter.Item.PointInfo> { it.selected }
                                    .thenBy { it.distance }
                            )
                        }
                    }
                },
            _pointsLiveData
        )
    }

    /**
     * The location is read again for every point rather than once per load.
     */
    private fun getUserLocation() = userLocationProvider.lastLocation
}
