/*
 * Drives a map screen where the user picks a city, a delivery address by moving the camera, or a
 * pickup point, and exposes every result as LiveData for the screen to observe. initialize must be
 * called first: it sets the starting mode, then either resolves a city from the device location or
 * uses a preselected address. Choosing a city stores it, may move the camera, and reloads that
 * city's delivery zones and pickup points; whichever list arrives lets publishMapPoints post
 * points to frame once. In DELIVERY_POINT mode each camera position is reverse-geocoded, matched
 * to a loaded delivery zone and may trigger a corrective camera move. The mapPointsShown and
 * cameraIgnored flags and the initial mode are shared by these paths and decide camera and
 * navigation behaviour.
 */
package ru.cynetro.mybox.presentation.features.map

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.yandex.mapkit.geometry.Point as YandexPoint
import com.yandex.mapkit.map.CameraPosition
import app.ui.extensions.applyAsyncSingle
import app.ui.extensions.distanceBetween
import app.ui.extensions.arePointsClose
import app.ui.extensions.toLocation
import app.ui.extensions.toPoint
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.max
import repository.AddressRepository
import repository.CityRepository
import repository.DeliveryZoneRepository
import repository.PointsRepository
import repository.UserLocalRepository
import repository.YandexGeocoderRepository
import ru.cynetro.mybox.data.provider.location.LocationError
import ru.cynetro.mybox.data.provider.location.UserLocationProvider
import ru.cynetro.mybox.data.remote.request.AddAddressRequest
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.domain.models.Address
import ru.cynetro.mybox.domain.models.City
import ru.cynetro.mybox.domain.models.DeliveryZone
import ru.cynetro.mybox.domain.models.Point
import ru.cynetro.mybox.domain.models.User
import ru.cynetro.mybox.domain.usecases.SetAddressUseCase
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.base.SingleLiveEvent
import ru.cynetro.mybox.presentation.base.UnitLiveEvent

class MapViewModel(
    private val cityRepository: CityRepository,
    private val pointsRepository: PointsRepository,
    private val deliveryZoneRepository: DeliveryZoneRepository,
    private val setAddressUseCase: SetAddressUseCase,
    private val userLocalRepository: UserLocalRepository,
    private val userLocationProvider: UserLocationProvider,
    private val yandexGeocoderRepository: YandexGeocoderRepository,
    private val addressRepository: AddressRepository
) : BaseViewModel() {

    /**
     * Called when location permission is missing, either in initialize or when the location button
     * is tapped.
     */
    private val permissionEvent = UnitLiveEvent()
    val permissionEventData: LiveData<Unit> = permissionEvent

    /**
     * Only written through postFragmentMode, which sets the value synchronously, so currentMode
     * already reflects a new mode for the rest of the same call.
     */
    private val fragmentMode = MutableLiveData<MapFragmentMode>()
    val fragmentModeData: LiveData<MapFragmentMode> =
        fragmentMode

    private val city = MutableLiveData<City>()
    val cityData: LiveData<City> = city

    /**
     * Besides feeding the screen, its loaded list is read back by publishMapPoints, onBackPressed
     * and setFragmentMode to check how many pickup points exist.
     */
    private val pickupPoints = MutableLiveData<Resource<List<Point>>>()
    val pickupPointsData: LiveData<Resource<List<Point>>> =
        pickupPoints

    /**
     * Its loaded zones are also used by geocodeAddress to swap a looked-up zone for the full
     * loaded zone with the same id.
     */
    private val deliveryZones = MutableLiveData<Resource<List<DeliveryZone>>>()
    val deliveryZonesData: LiveData<Resource<List<DeliveryZone>>> =
        deliveryZones

    private val geocodedAddress = MutableLiveData<Resource<GeocodedAddress>>()
    val geocodedAddressData: LiveData<Resource<GeocodedAddress>> =
        geocodedAddress

    private val pickPoint = SingleLiveEvent<Point>()
    val pickPointData: LiveData<Point> = pickPoint

    private val point = MutableLiveData<Resource<Point>>()
    val pointData: LiveData<Resource<Point>> = point

    /**
     * Emitted only outside the WHERE_TO_EAT flow, where the chosen address goes back to the caller
     * instead of being saved here.
     */
    private val addressSelected = SingleLiveEvent<Pair<City, DeliveryAddress>>()
    val addressSelectedData: LiveData<Pair<City, DeliveryAddress>> =
        addressSelected

    private val streetSearch = SingleLiveEvent<Pair<City, String>>()
    val streetSearchData: LiveData<Pair<City, String>> =
        streetSearch

    private val selectedCity = SingleLiveEvent<City>()
    val selectedCityData: LiveData<City> = selectedCity

    private val setAddressResult = MutableLiveData<Resource<User>>()
    val setAddressResultData: LiveData<Resource<User>> = setAddressResult

    private val nextResult = MutableLiveData<Resource<User>>()
    val nextResultData: LiveData<Resource<User>> = nextResult

    /**
     * General camera moves to a city centre or the user's location; deliveryCameraMove below is
     * posted only by updateGeocodedAddress.
     */
    private val cameraMove = SingleLiveEvent<Pair<YandexPoint, Float>>()
    val cameraMoveData: LiveData<Pair<YandexPoint, Float>> =
        cameraMove

    private val deliveryCameraMove = SingleLiveEvent<Pair<YandexPoint, Float>>()
    val deliveryCameraMoveData: LiveData<Pair<YandexPoint, Float>> =
        deliveryCameraMove

    private val userLocation = MutableLiveData<Location>()
    val userLocationData: LiveData<Location> = userLocation

    /**
     * Points the map should frame; published at most once until selectCity clears mapPointsShown.
     */
    private val mapPoints = SingleLiveEvent<List<YandexPoint>>()
    val mapPointsData: LiveData<List<YandexPoint>> = mapPoints

    /**
     * The preselected address paired with whether its id matches the address stored in
     * userLocalRepository.
     */
    private val addressPreselected = SingleLiveEvent<Pair<Address, Boolean>>()
    val addressPreselectedData: LiveData<Pair<Address, Boolean>> =
        addressPreselected

    private val nextStepEvent = UnitLiveEvent()
    val nextStepEventData: LiveData<Unit> = nextStepEvent

    private val backStepEvent = UnitLiveEvent()
    val backStepEventData: LiveData<Unit> = backStepEvent

    private val closeEvent = UnitLiveEvent()
    val closeEventData: LiveData<Unit> = closeEvent

    /**
     * Posted when the initial or permission-driven location request needs system settings; the
     * location button path uses locationSettingsError instead.
     */
    private val locationSettings = SingleLiveEvent<LocationError.SettingsRequired>()
    val locationSettingsData: LiveData<LocationError.SettingsRequired> =
        locationSettings

    private val locationSettingsError = SingleLiveEvent<LocationError.SettingsRequired>()
    val locationSettingsErrorData: LiveData<LocationError.SettingsRequired> =
        locationSettingsError

    /**
     * Set only in initialize; fireNextStepEvent, onAddressNextClick, onBackPressed and
     * setFragmentMode read it and throw UninitializedPropertyAccessException if initialize has not
     * run.
     */
    private lateinit var initialFragmentMode: MapFragmentMode
    /**
     * True suppresses publishMapPoints, for example when the camera has already been moved to the
     * user's location.
     */
    private var mapPointsShown: Boolean = false
    /**
     * Set true when a city is chosen automatically rather than by the user, and cleared whenever
     * updateGeocodedAddress posts a delivery camera move.
     */
    private var cameraIgnored: Boolean = false

    /**
     * Each request kind keeps its own handle so a new request can dispose the previous one of the
     * same kind.
     */
    private var geocodeDisposable: Disposable? = null
    private var cityZonesDisposable: Disposable? = null
    private var pointsDisposable: Disposable? = null

    val currentMode: MapFragmentMode? get() = fragmentMode.value
    val isCameraIgnored get() = cameraIgnored
    fun setCameraIgnored(ignored: Boolean) {
        cameraIgnored = ignored
    }

    /**
     * A stored city takes precedence over the location; only without one is the nearest city
     * looked up, with the location or with nulls.
     */
    private fun onLocationReceived(location: Location?) {
        val city = userLocalRepository.city
        if (city == null) {
            getNearestCity(location)
        } else {
            selectCity(city, true, location, selectedByUser = false)
        }
    }

    /**
     * The location is posted before onLocationReceived runs; on error the flow still continues
     * with a null location so a city is always attempted.
     */
    private fun handleCurrentLocation() {
        track(
            userLocationProvider.observeLocation()
                .doOnSuccess { location -> userLocation.postValue(location) }
                .subscribe(
                    { location -> onLocationReceived(location) },
                    { ex ->
                        onLocationReceived(null)
                        if (ex is LocationError.SettingsRequired) {
                            locationSettings.postValue(ex)
                        }
                    }
                )
        )
    }

    /**
     * Called from both the zones and the points callbacks, each passing the other list as cached
     * so far, which is null if it has not loaded. Delivery modes need zones and PICKUP_INITIAL
     * needs points; if zones arrive first in PICKUP_INITIAL nothing is posted and the flag stays
     * false until points arrive.
     */
    private fun publishMapPoints(deliveryZones: List<DeliveryZone>?, pickupPoints: List<Point>?) {
        if (mapPointsShown) return
        when (currentMode) {
            MapFragmentMode.EMPTY,
            MapFragmentMode.WHERE_TO_EAT,
            MapFragmentMode.DELIVERY_POINT -> {
                if (deliveryZones != null) {
                    val points = deliveryZones.flatMap { zone -> zone.mapPoints }
                    mapPoints.postValue(points)
                    mapPointsShown = true
                }
            }

            MapFragmentMode.PICKUP_INITIAL -> {
                if (pickupPoints != null) {
                    // Without a last known location the selected city's centre is used as the
                    // reference for distance sorting.
                    var location: Location? = userLocationProvider.lastLocation
                    if (location == null) {
                        location = resolveSelectedCity()
                            ?.location
                            ?.mapPoint
                            ?.toLocation()
                    }
                    // the three pickup points closest to the user or to the city centre
                    val pointList = pickupPoints
                        .mapNotNull { point -> point.mapPoint }
                        .sortedWith(
                            Comparator { o1, o2 ->
                                compareValues(
                                    distanceBetween(o1.toLocation(), location),
                                    distanceBetween(o2.toLocation(), location)
                                )
                            }
                        )
                        .take(3)
                    // Fewer than three points are posted when fewer pickup points have a mapPoint.
                    mapPoints.postValue(pointList)
                    mapPointsShown = true
                }
            }

            else -> {
                /* do nothing */
            }
        }
    }

    /**
     * Switches city only when the nearest city's id differs from the selected one; since location
     * is null and username false, the camera is not moved but zones and points reload. Errors are
     * ignored.
     */
    private fun checkNearestCity(location: Location) {
        track(
            cityRepository.getNearestCity(location.latitude, location.longitude)
                .applyAsyncSingle()
                .subscribe(
                    { city ->
                        val currentCity = resolveSelectedCity()
                        if (currentCity?.id != city.id) {
                            selectCity(city, username = false, location = null, selectedByUser = false)
                        }
                    },
                    { /* do not show error */ }
                )
        )
    }

    /**
     * Flows that started in WHERE_TO_EAT go forward; every other starting mode goes back.
     */
    private fun fireNextStepEvent() {
        if (initialFragmentMode == MapFragmentMode.WHERE_TO_EAT) {
            nextStepEvent.call()
        } else {
            backStepEvent.call()
        }
    }

    /**
     * Acts only in DELIVERY_POINT mode. smallZoom is true when the found zone reports delivery
     * available. Example: camera at zoom 15, geocoded house away from the target, no delivery: the
     * camera moves to the house at max(13, 10) = 13; at zoom 11 it would be max(9, 10) = 10. If
     * the house is close to the target and delivery is available, nothing is posted.
     */
    private fun updateGeocodedAddress(address: GeocodedAddress, position: CameraPosition) {
        if (currentMode == MapFragmentMode.DELIVERY_POINT) {
            val point = address.location?.mapPoint
            val isHouseChanged = point != null && !arePointsClose(point, position.target)
            val smallZoom = address.zone?.deliveryInfo?.deliveryAvailable ?: false
            if (isHouseChanged) {
                cameraIgnored = false
                if (smallZoom) {
                    postDeliveryCameraMove(point, position.zoom)
                } else {
                    postDeliveryCameraMove(point, max(position.zoom - 2, 10f))
                }
            } else if (!smallZoom) {
                cameraIgnored = false
                postDeliveryCameraMove(position.target, max(position.zoom - 2, 10f))
            }
        }
    }

    /**
     * With a location in DELIVERY_POINT mode the camera goes to the user and framing is
     * suppressed; otherwise username true moves to the city centre at zoom 12 and re-enables
     * framing, and false suppresses framing without moving. PICKUP_POINT falls back to
     * PICKUP_INITIAL because the old city's point no longer applies.
     */
    private fun selectCity(city: City, username: Boolean, location: Location?, selectedByUser: Boolean) {
        this.city.value = city
        if (currentMode == MapFragmentMode.PICKUP_POINT) {
            postFragmentMode(MapFragmentMode.PICKUP_INITIAL)
        }
        cameraIgnored = !selectedByUser
        if (location != null && (currentMode == MapFragmentMode.DELIVERY_POINT)) {
            mapPointsShown = true
            moveToLocation(location)
        } else {
            if (username) {
                mapPointsShown = false
                postCameraMove(city.location?.mapPoint, 12f)
            } else {
                mapPointsShown = true
            }
        }
        updateMapObjects(city)
    }

    /**
     * The city change is reported to analytics only on success, before selectCity runs; lookup
     * errors are ignored.
     */
    private fun getNearestCity(location: Location?) {
        track(
            cityRepository.getNearestCity(location?.latitude, location?.longitude)
                .applyAsyncSingle()
                .doOnSuccess { city ->
                    BaseAnalytics.report { it.onCityChanged(city) }
                }
                .subscribe(
                    { city -> selectCity(city, true, location, false) },
                    { /* do not show error */ }
                )
        )
    }

    private fun moveToLocation(location: Location) {
        userLocation.postValue(location)
        postCameraMove(location.toPoint(), 17f)
    }

    /**
     * Disposing the previous requests keeps a slow response for an earlier city from publishing
     * after a switch; doOnSuccess runs publishMapPoints before the callback stores the new list.
     */
    private fun updateMapObjects(city: City) {
        cityZonesDisposable?.dispose()
        cityZonesDisposable = deliveryZoneRepository.getDeliveryZones(city.id)
            .doOnSuccess { deliveryZones -> publishMapPoints(deliveryZones, pickupPoints.value?.dataOrNull()) }
            .executeSingleWithCallback { deliveryZones.value = it }

        pointsDisposable?.dispose()
        pointsDisposable = pointsRepository.getPoints(city.id)
            .doOnSuccess { pickupPoints -> publishMapPoints(deliveryZonesData.value?.dataOrNull(), pickupPoints) }
            .executeSingleWithCallback { pickupPoints.value = it }
    }

    /**
     * Ignored when no city is selected or stored.
     */
    fun onStreetHouseChanged(streetHouse: String) {
        val city = resolveSelectedCity() ?: return
        streetSearch.value = city to streetHouse
    }

    /**
     * In the WHERE_TO_EAT flow only geocoded addresses with a location are accepted; the address
     * is added through addressRepository, then set as the delivery address, and the result goes to
     * nextResult. Other flows just emit the city and address.
     */
    fun onAddressNextClick(address: DeliveryAddress?) {
        address ?: return
        if (initialFragmentMode == MapFragmentMode.WHERE_TO_EAT) {
            val geocoded = (address as? DeliveryAddress.Geocode)?.address ?: return
            val location = geocoded.location ?: return
            addressRepository.addAddress(
                AddAddressRequest(
                    cityId = geocoded.cityId,
                    locality = geocoded.locality,
                    house = geocoded.house,
                    street = geocoded.street,
                    location = location
                )
            ).flatMap { it -> setAddressUseCase.setDeliveryAddress(it) }.executeSingle(nextResult)
        } else {
            val city = resolveSelectedCity() ?: return
            addressSelected.value = city to address
        }
    }

    /**
     * Example: in PICKUP_POINT with initial mode WHERE_TO_EAT and exactly one pickup point loaded,
     * back returns to WHERE_TO_EAT, since PICKUP_INITIAL was skipped by the automatic pick in
     * setFragmentMode. Other modes step back to the initial mode, or leave the screen once already
     * there.
     */
    fun onBackPressed() {
        when (currentMode) {
            MapFragmentMode.WHERE_TO_EAT -> {
                closeEvent.postValue(Unit)
            }
            MapFragmentMode.PICKUP_POINT -> {
                when (initialFragmentMode) {
                    MapFragmentMode.EMPTY -> {
                        postFragmentMode(MapFragmentMode.EMPTY)
                    }
                    MapFragmentMode.WHERE_TO_EAT -> {
                        val points = pickupPoints.value?.dataOrNull()
                        if (points?.size == 1) {
                            postFragmentMode(MapFragmentMode.WHERE_TO_EAT)
                        } else {
                            postFragmentMode(MapFragmentMode.PICKUP_INITIAL)
                        }
                    }
                    else -> {
                        postFragmentMode(MapFragmentMode.PICKUP_INITIAL)
                    }
                }
            }
            else -> {
                if (currentMode == initialFragmentMode) {
                    backStepEvent.postValue(Unit)
                } else {
                    postFragmentMode(initialFragmentMode)
                }
            }
        }
    }

    /**
     * Each call disposes the previous one, and the 450 ms delay after the geocode result means
     * only the last of quick successive camera moves reaches updateGeocodedAddress. A missing city
     * or geocode point throws IllegalStateException, which becomes the error outcome; a zone not
     * among the loaded ones becomes DeliveryZone.EMPTY.
     */
    fun geocodeAddress(cameraPosition: CameraPosition) {
        if (currentMode == MapFragmentMode.DELIVERY_POINT) {
            disposeGeocode()
            geocodeDisposable = yandexGeocoderRepository.geocode(cameraPosition.target)
                .delay(450L, TimeUnit.MILLISECONDS)
                .map { geocode ->
                    val cityId = resolveSelectedCity()?.id ?: throw IllegalStateException()
                    val point = geocode.point ?: throw IllegalStateException()

                    val zone = deliveryZoneRepository.findDeliveryZone(point.latitude, point.longitude)
                        .map { zone -> deliveryZones.value?.dataOrNull()?.firstOrNull { it.id == zone.id } ?: DeliveryZone.EMPTY }
                        .blockingGet()
                    GeocodedAddress(cityId, geocode, zone)
                }
                .doOnSuccess { updateGeocodedAddress(it, cameraPosition) }
                .executeSingle(geocodedAddress)
        }
    }

    /**
     * On success the camera goes to the user and the city is switched if the nearest one differs;
     * settings errors are posted to locationSettingsError and other errors are dropped.
     */
    fun onFabLocationClick() {
        if (userLocationProvider.hasLocationPermission()) {
            track(
                userLocationProvider.observeLocation()
                    .subscribe(
                        { location ->
                            moveToLocation(location)
                            checkNearestCity(location)
                        },
                        { ex ->
                            if (ex is LocationError.SettingsRequired) {
                                locationSettingsError.postValue(ex)
                            }
                        }
                    )
            )
        } else {
            permissionEvent.call()
        }
    }

    /**
     * With a preselected address its city is applied as user-selected, so cameraIgnored becomes
     * false and the camera is not moved to the city centre; an address without a city selects
     * nothing.
     */
    fun initialize(initialMapMode: MapFragmentMode, address: Address?) {
        initialFragmentMode = initialMapMode
        postFragmentMode(initialMapMode)

        if (address == null) {
            if (userLocationProvider.hasLocationPermission()) {
                handleCurrentLocation()
            } else {
                onLocationReceived(null)
                permissionEvent.call()
            }
        } else {
            val localAddress = userLocalRepository.address
            val isCurrentAddress = localAddress?.id == address.id

            addressPreselected.value = address to isCurrentAddress
            address.city?.let { city ->
                selectCity(city = city, username = false, location = null, selectedByUser = true)
            }
        }
    }

    /**
     * DELIVERY_POINT with a known last location suppresses framing and centres on the user.
     * PICKUP_INITIAL picks the only pickup point directly when the flow started in WHERE_TO_EAT
     * and exactly one point is loaded.
     */
    fun setFragmentMode(mode: MapFragmentMode) {
        when (mode) {
            MapFragmentMode.DELIVERY_POINT -> {
                postFragmentMode(mode)
                userLocationProvider.lastLocation?.let { location ->
                    mapPointsShown = true
                    moveToLocation(location)
                    checkNearestCity(location = location)
                }
            }

            MapFragmentMode.PICKUP_INITIAL -> {
                val points = if (initialFragmentMode == MapFragmentMode.WHERE_TO_EAT) {
                    // Попытка автоматического перехода
                    pickupPoints.value?.dataOrNull()
                } else {
                    null
                }
                if (points != null && points.size == 1) {
                    onPickPointSelected(points.first())
                } else {
                    postFragmentMode(MapFragmentMode.PICKUP_INITIAL)
                }
            }
            else -> {
                postFragmentMode(mode)
            }
        }
    }

    /**
     * Rechecks permission because the callback alone does not prove it was granted.
     */
    fun onPermissionGranted() {
        if (userLocationProvider.hasLocationPermission()) {
            handleCurrentLocation()
        }
    }

    /**
     * A city without a location gives a null point, which is silently skipped here.
     */
    private fun postCameraMove(point: YandexPoint?, zoom: Float) {
        point ?: return
        cameraMove.postValue(point to zoom)
    }

    private fun postDeliveryCameraMove(point: YandexPoint?, zoom: Float) {
        point ?: return
        deliveryCameraMove.postValue(point to zoom)
    }

    /**
     * The in-screen selection wins over the city stored in userLocalRepository.
     */
    private fun resolveSelectedCity(): City? {
        return city.value ?: userLocalRepository.city
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    private fun postFragmentMode(mode: MapFragmentMode) {
        fragmentMode.value = mode
    }

    fun refreshMapObjects() {
        resolveSelectedCity()?.let { city ->
            updateMapObjects(city)
        }
    }

    fun onPickPointSelected(pickPoint: Point) {
        this.pickPoint.value = pickPoint
    }

    fun requestSetAddress(pickupPoint: Point) {
        setAddressUseCase.setPickupPoint(pickupPoint).executeSingle(setAddressResult)
    }

    fun loadPoint(pointId: String) {
        pointsRepository.getPoint(pointId).executeSingle(point)
    }

    fun onNextStepRequested() {
        fireNextStepEvent()
    }

    fun onNextStepClicked() {
        fireNextStepEvent()
    }

    fun fireBackStepEvent() {
        backStepEvent.call()
    }

    /**
     * username true moves to the city centre and re-enables framing, while selectedByUser false
     * still marks the camera as ignored.
     */
    fun onCitySelected(city: City) {
        selectCity(city, true, null, false)
    }

    fun onLocationPermissionResult(granted: Boolean) {
        if (granted) {
            handleCurrentLocation()
        }
    }

    /**
     * Retries the location button flow once the caller reports the user allowed it.
     */
    fun onFabLocationAllowed(allowed: Boolean) {
        if (allowed) onFabLocationClick()
    }

    fun emitSelectedCity() { selectedCity.value = resolveSelectedCity() }

    fun disposeGeocode() {
        geocodeDisposable?.dispose()
    }

    companion object
}
