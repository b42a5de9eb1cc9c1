/*
 * Hosts a map screen that lets the user pick a delivery address by moving a pin over delivery
 * zones, or pick a pickup point from clustered placemarks. MapViewModel drives everything through
 * LiveData: fragmentModeData decides which of three bottom sheets is collapsed, and data streams
 * for zones, points, geocoded addresses and navigation events feed the map and the sheets. Camera,
 * tap and cluster listeners send user actions back to the view model. The sheets must be built in
 * onSetupLayout before anything reads the behaviours list, and map listeners are attached in a
 * posted setupMap and removed in onDestroyView.
 */
package ru.cynetro.mybox.presentation.features.map

import android.Manifest
import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.ScreenPoint
import com.yandex.mapkit.ScreenRect
import com.yandex.mapkit.geometry.BoundingBoxHelper
import com.yandex.mapkit.geometry.LinearRing
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polygon
import com.yandex.mapkit.logo.Alignment
import com.yandex.mapkit.logo.HorizontalAlignment
import com.yandex.mapkit.logo.VerticalAlignment
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateSource
import com.yandex.mapkit.map.ClusterListener
import com.yandex.mapkit.map.ClusterTapListener
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.search.SearchFactory
import com.yandex.runtime.image.ImageProvider
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.windowInsetTypesOf
import app.ui.extensions.addBottomSheetFooter
import app.ui.extensions.invisible
import extensions.navigateBack
import app.ui.extensions.navigateSafely
import app.ui.extensions.navigateSafelyInMain
import app.ui.extensions.popBackStackMain
import extensions.openPhone
import app.ui.extensions.setVisibleIf
import app.ui.extensions.toPoint
import app.ui.extensions.visible
import kotlin.math.min
import mapui.ClusterIconProvider
import ru.cynetro.mybox.presentation.features.map.MapFragmentArgs
import navgraph.NavGraphDirections
import app.ui.binding.PickupPointButtonBinding as FooterPickupPointSelectorBinding
import app.ui.binding.MapFragmentBinding as FragmentMapBinding
import ru.cynetro.mybox.domain.models.Address
import ru.cynetro.mybox.domain.models.City
import ru.cynetro.mybox.domain.models.DeliveryZone
import ru.cynetro.mybox.domain.models.scheduleMaxTimeInfo
import ru.cynetro.mybox.presentation.base.AlertDialogFactory
import ru.cynetro.mybox.presentation.base.BaseBottomDialogFragment
import ru.cynetro.mybox.presentation.base.BaseFragment
import ru.cynetro.mybox.presentation.base.BaseStateContainer
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.features.deliveryaddress.DeliveryAddressFragment
import ru.cynetro.mybox.presentation.features.map.start.MapStartFragment
import ru.cynetro.mybox.presentation.shared.AddressSharedViewModel
import ru.mybox.app.R

class MapFragment : BaseFragment(), MapStartFragment.Listener {

    internal val mapViewModel: MapViewModel by viewModels()
    private val addressSharedViewModel: AddressSharedViewModel by activityViewModels()
    private val navArgs: MapFragmentArgs by NavArgsLazy(MapFragmentArgs::class, FragmentArgumentsProvider(this))
    internal val viewBinding: FragmentMapBinding by viewBinding(FragmentMapBinding::bind)

    /**
     * Holds the pickup placemarks; it is created in onSetupLayout, so drawPickupPoints and
     * setMapObjectVisibility do nothing while it is still null.
     */
    private var clusterCollection: ClusterizedPlacemarkCollection? = null
    /**
     * The placemark currently drawn with the highlighted icon, so its icon can be reset when
     * another point is picked or the info sheet hides.
     */
    private var selectedMapObject: MapObject? = null
    /**
     * The single placemark for the user's location; the old one is removed before a new one is
     * added, so at most one is on the map.
     */
    private var userLocationObject: PlacemarkMapObject? = null

    private lateinit var deliveryAddressBehavior: BottomSheetBehavior<View>
    private lateinit var pickupInitialBehavior: BottomSheetBehavior<View>
    private lateinit var pickupPointInfoBehavior: BottomSheetBehavior<View>

    private var footerView: View? = null
    private var pickupFooterButton: MaterialButton? = null

    /**
     * Keyed by zone id, so drawDeliveryZones can remove the polygons from the previous draw before
     * adding new ones.
     */
    private val deliveryZoneObjects = mutableMapOf<String, MapObject>()
    /**
     * Keyed by point id, so a picked point can find its placemark and highlight it.
     */
    private val pickupPointObjects = mutableMapOf<String, MapObject>()

    /**
     * Fixed for the fragment's lifetime from the nav args, while mapViewModel.currentMode changes
     * as the user switches sheets; both values are used in different places.
     */
    internal val mapMode: MapFragmentMode by lazy { navArgs.mode }
    private val addressToEdit: Address? by lazy { navArgs.address }
    private val editAddressInCartFlow: Boolean by lazy { navArgs.editAddressInCartFlow }

    /**
     * Each access reads the lateinit behaviours, so it must come after setupPickupBottomSheets
     * and setupDeliveryBottomSheet have run. EMPTY and WHERE_TO_EAT have no sheet.
     */
    internal val behaviours: List<Triple<MapFragmentMode, BottomSheetBehavior<View>?, BaseStateContainer?>> get() = run {
        listOf(
            Triple(MapFragmentMode.EMPTY, null, null),
            Triple(MapFragmentMode.WHERE_TO_EAT, null, null),
            Triple(MapFragmentMode.PICKUP_INITIAL, pickupInitialBehavior, viewBinding.layoutMapBottomSheetPickupSelector.root),
            Triple(MapFragmentMode.PICKUP_POINT, pickupPointInfoBehavior, viewBinding.layoutMapBottomSheetPickupPointInfo.root),
            Triple(MapFragmentMode.DELIVERY_POINT, deliveryAddressBehavior, viewBinding.layoutMapBottomSheetDeliveryAddress.root),
        )
    }

    /**
     * Computed once, on the first adjustMapPadding call, from the delivery sheet's on-screen
     * bounds, and then used as the lowest allowed top edge for the map focus rect.
     */
    private val minimalBottomSheetRect: Rect by lazy {
        Rect().apply { viewBinding.layoutMapBottomSheetDeliveryAddress.root.getGlobalVisibleRect(this) }
    }

    private val cameraPositionListener: CameraListener = MapCameraListener()

    private val cameraChangeListener = object : CameraListener {
        override fun onCameraPositionChanged(
            map: com.yandex.mapkit.map.Map,
            position: CameraPosition,
            source: CameraUpdateSource,
            finished: Boolean,
        ) {
            // When the flag is false, the next finished movement only sets it back to true and is
            // not geocoded; while it is true, each drag clears pending geocoding and lifts the
            // pin, and each stop geocodes the new centre.
            val ignored: Boolean = mapViewModel.isCameraIgnored
            when (finished) {
                false -> if (ignored) {
                    mapViewModel.disposeGeocode()
                    viewBinding.pinView.expandPin()
                }
                true -> {
                    viewBinding.pinView.collapsePin()
                    if (ignored) mapViewModel.geocodeAddress(position)
                    else mapViewModel.setCameraIgnored(true)
                }
            }
        }
    }

    private val mapObjectTapListener = object : MapObjectTapListener {
        // Returns true for every tapped object, so the tap counts as handled even when userData is
        // not a domain Point.
        override fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean {
            val userData: Any? = mapObject.userData
            if (userData is ru.cynetro.mybox.domain.models.Point) {
                mapViewModel.onPickPointSelected(userData)
            }
            return true
        }
    }

    /**
     * Runs for each cluster the collection creates: it attaches the shared tap listener and sets
     * an icon showing the placemark count, skipping the icon once the fragment has no context.
     */
    private val clusterListener: ClusterListener = ClusterListener { cluster ->
        cluster.addClusterTapListener(clusterTapListener)
        context?.let {
            cluster.appearance.setIcon(ClusterIconProvider(it, cluster.size))
        }
    }

    /**
     * Zooms to fit every placemark in the tapped cluster, then backs off by half a zoom level to
     * leave a margin; a fit zoom of 14 moves the camera to 13.5.
     */
    private val clusterTapListener: ClusterTapListener = ClusterTapListener { cluster ->
        val points = cluster.placemarks.map { it.geometry }

        val clusterBounds = BoundingBoxHelper.getBounds(LinearRing(points))
        val clusterPosition: CameraPosition = viewBinding.mapView.map.cameraPosition(clusterBounds)
        moveCamera(clusterPosition.target, clusterPosition.zoom - 0.5f)
        true
    }

    /**
     * Both launchers are registered as field initialisers, because the Activity Result API only
     * accepts registration before the fragment reaches STARTED.
     */
    private val locationSettingsLauncher: ActivityResultLauncher<IntentSenderRequest> =
        this.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            val enabled = result.resultCode == Activity.RESULT_OK
            // Only RESULT_OK counts as enabled; cancelling the system location dialog reports
            // false.
            mapViewModel.onLocationPermissionResult(enabled)
        }

    private val pickupSettingsLauncher: ActivityResultLauncher<IntentSenderRequest> =
        this.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            val enabled = result.resultCode == Activity.RESULT_OK
            // Same check as above, but the result goes to the location-button flow instead of the
            // permission flow.
            mapViewModel.onFabLocationAllowed(enabled)
        }

    private val pickupInitialCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            adjustMapPadding(viewBinding.layoutMapBottomSheetPickupSelector.root)
        }

        // Once hidden, the padding is recalculated for the sheet that belongs to mapMode, not for
        // this sheet.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                updateSheetForMode()
            }
        }
    }

    private val pickupPointInfoCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            adjustMapPadding(viewBinding.layoutMapBottomSheetPickupPointInfo.root)
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Hiding the point info sheet hides its footer and puts the normal icon back on the
            // selected placemark before the padding is recalculated.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                footerView?.visibility = View.GONE
                refreshSelectedPlacemark()
                updateSheetForMode()
            }
        }
    }

    private val deliveryAddressCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            adjustMapPadding(viewBinding.layoutMapBottomSheetDeliveryAddress.root)
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // The pin shows only while the address sheet is collapsed or expanded; dragging and
            // settling states leave it as it was.
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED,
                BottomSheetBehavior.STATE_COLLAPSED -> viewBinding.pinView.visible()
                BottomSheetBehavior.STATE_HIDDEN -> {
                    updateSheetForMode()
                    viewBinding.pinView.invisible()
                }
            }
        }
    }

    override fun getLayoutRes() = R.layout.fragment_map

    /**
     * Pads the root view by the navigation bar inset so the sheets and buttons stay above the
     * system bar.
     */
    private fun applyInsets() {
        Insetter.builder()
            .padding(windowInsetTypesOf(navigationBars = true))
            .consume(Insetter.CONSUME_AUTO)
            .build()
            .applyToView(requireView())
    }

    override fun initialize() {
        // MapKit and Search are initialised here, before onSetupLayout touches the MapView.
        MapKitFactory.initialize(requireContext())
        SearchFactory.initialize(requireContext())

        mapViewModel.initialize(mapMode, addressToEdit)

        // The point comes back from the points selector screen; a bundle without it throws
        // IllegalStateException instead of being ignored.
        setFragmentResultListener("REQUEST_CODE_POINT") { _, bundle ->
            val restaurant = bundle.getParcelable<ru.cynetro.mybox.domain.models.Point>("RESPONSE_KEY_POINT")
                ?: throw IllegalStateException()
            mapViewModel.onPickPointSelected(restaurant)
        }
    }

    override fun initViews() {
        // Registers every observer once the view exists; the helpers split the view model's
        // streams by feature.
        with(mapViewModel) {
            observeStates(this)
            observeMapEvents(this)
            observeMapObjects(this)
            observePickupFlow(this)
            observeDeliveryAddressFlow(this)
        }
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        applyInsets()
        with(viewBinding) {
            // The sheets must be built first, because the behaviours getter and the bottom sheet
            // callbacks read the lateinit behaviours.
            setupPickupBottomSheets()
            setupDeliveryBottomSheet()

            setOnBackPressedListener { mapViewModel.onBackPressed() }

            // The navigation button is hidden when the screen opens in WHERE_TO_EAT mode; both it
            // and system back defer to the view model.
            addFabNavigation(
                coordinatorMap,
                visible = mapMode != MapFragmentMode.WHERE_TO_EAT,
            ) { mapViewModel.onBackPressed() }

            fabCenterMyLocation.setOnClickListener { mapViewModel.onFabLocationClick() }
            fabCityLabel.setOnClickListener {
                navigateSafely(MapFragmentDirections.actionToCitySelectorFragment())
            }

            // The placemark collection is made here, so points that arrive before the deferred
            // setupMap are drawn too.
            clusterCollection = mapView.map.mapObjects.addClusterizedPlacemarkCollection(clusterListener)
            // Posting delays setupMap to a later main-thread message, after the view has been
            // attached, so the first padding calculation reads real sheet bounds.
            mapView.post {
                setupMap()
            }
        }
    }

    /**
     * The callbacks and listeners are fragment fields that outlive the view, so they are detached
     * here to stop them reaching a destroyed binding.
     */
    override fun onDestroyView() {
        deliveryAddressBehavior.removeBottomSheetCallback(deliveryAddressCallback)
        pickupInitialBehavior.removeBottomSheetCallback(pickupInitialCallback)
        pickupPointInfoBehavior.removeBottomSheetCallback(pickupPointInfoCallback)

        with(viewBinding.mapView.map) {
            mapObjects.removeTapListener(mapObjectTapListener)
            removeCameraListener(cameraPositionListener)
            removeCameraListener(cameraChangeListener)
        }
        // The placemark belonged to the destroyed map, so it is dropped rather than removed again
        // on the next location update.
        userLocationObject = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // MapKit needs both the MapView and the factory instance told about start and stop, or the
        // map does not render or release resources.
        viewBinding.mapView.onStart()
        MapKitFactory.getInstance().onStart()
    }

    override fun onStop() {
        super.onStop()
        viewBinding.mapView.onStop()
        MapKitFactory.getInstance().onStop()
    }

    /**
     * Maps an analytics event to a screen name for the current mode, or null to leave it unnamed;
     * screen_view has no name for PICKUP_POINT, while the banner and error events do, and EMPTY or
     * a null mode always gives null.
     */
    override fun transform(event: String): String? {
        val mode = mapViewModel.currentMode
        return when (event) {
            "screen_view" -> when (mode) {
                MapFragmentMode.WHERE_TO_EAT -> "delivery_or_pickup_screen"
                MapFragmentMode.DELIVERY_POINT -> "delivery_map_screen"
                MapFragmentMode.PICKUP_INITIAL -> "pickup_point_map_screen"
                else -> null
            }
            "view_inapp_banner", "error_app", "close_inapp" -> when (mode) {
                MapFragmentMode.WHERE_TO_EAT -> "delivery_or_pickup_screen"
                MapFragmentMode.DELIVERY_POINT -> "delivery_map_screen"
                MapFragmentMode.PICKUP_INITIAL -> "pickup_point_map_screen"
                MapFragmentMode.PICKUP_POINT -> "pickup_point_info_screen"
                else -> null
            }
            else -> null
        }
    }

    /**
     * The first start option opens delivery address picking and the second opens pickup point
     * picking.
     */
    override fun onFirstOptionSelected() {
        mapViewModel.setFragmentMode(MapFragmentMode.DELIVERY_POINT)
    }

    override fun onSecondOptionSelected() {
        mapViewModel.setFragmentMode(MapFragmentMode.PICKUP_INITIAL)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Request code 1 matches the location permission request made in observeStates.
        if (requestCode == 1) {
            mapViewModel.onPermissionGranted()
        }
    }

    /**
     * Calls applyPointMarkerIcon without highlight, so the previous selection goes back to its
     * available or unavailable icon.
     */
    private fun refreshSelectedPlacemark() {
        val obj = selectedMapObject
        (obj as? PlacemarkMapObject)?.let {
            applyPointMarkerIcon(it)
        }
    }

    private fun setMapObjectVisibility(mode: MapFragmentMode) {
        // Pickup placemarks are hidden only in DELIVERY_POINT mode and shown in every other mode.
        clusterCollection?.isVisible = mode != MapFragmentMode.DELIVERY_POINT
    }

    private fun observeStates(b: MapViewModel) {
        with(b) {
            permissionEventData.observeLiveData {
                requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
            }
            // Two observers share this stream: the handler, and a second one that collapses the
            // sheet paired with the new mode and hides every other sheet. For PICKUP_POINT only
            // the point info sheet is collapsed; EMPTY and WHERE_TO_EAT have no sheet, so all
            // three hide.
            fragmentModeData.observeLiveData(ModeChangeHandler(this, this@MapFragment))
            fragmentModeData.observeLiveData { mode ->
                behaviours.forEach { (sheetMode, behavior, _) ->
                    behavior?.state =
                        if (sheetMode == mode) BottomSheetBehavior.STATE_COLLAPSED
                        else BottomSheetBehavior.STATE_HIDDEN
                }
            }
            nextStepEventData.observeLiveData { navigateSafelyInMain(NavGraphDirections.actionGlobalCartAnimatedFragment()) }
            closeEventData.observeLiveData { navigateBack() }
            backStepEventData.observeLiveData { popBackStackMain() }
            locationSettingsData.observeLiveData {
                val intentSenderRequest: IntentSenderRequest = IntentSenderRequest.Builder(it.resolution).build()
                // The resolution from the event is wrapped in an IntentSenderRequest so the system
                // dialog can turn on location settings.
                locationSettingsLauncher.launch(intentSenderRequest)
            }
            locationSettingsErrorData.observeLiveData {
                val intentSenderRequest: IntentSenderRequest = IntentSenderRequest.Builder(it.resolution).build()
                pickupSettingsLauncher.launch(intentSenderRequest)
            }
        }
    }

    private fun observeMapEvents(b: MapViewModel) {
        with(b) {
            cityData.observeLiveData { city: City ->
                viewBinding.fabCityLabel.visibility = View.VISIBLE
                viewBinding.fabCityLabel.text = city.title
            }
            addressSharedViewModel.city.observeLiveData(CitySelectedHandler(this))
            userLocationData.observeLiveData { location: android.location.Location ->
                userLocationObject?.let { viewBinding.mapView.map.mapObjects.remove(it) }
                userLocationObject = viewBinding.mapView.map.mapObjects.addPlacemark(location.toPoint())
            }
            cameraMoveData.observeLiveData { (point, zoom) ->
                moveCamera(point, zoom, 0f)
            }
            deliveryCameraMoveData.observeLiveData { (point, zoom) ->
                moveCamera(point, zoom)
            }
            // An empty list is skipped, because there are no points to build bounds from;
            // otherwise the camera fits all points and backs off half a zoom level.
            mapPointsData.observeLiveData { points: List<Point> ->
                if (points.isNotEmpty()) {
                    val centerPosition: CameraPosition = viewBinding.mapView.map
                        .cameraPosition(BoundingBoxHelper.getBounds(LinearRing(points)))
                    moveCamera(centerPosition.target, centerPosition.zoom - 0.5f)
                }
            }
        }
    }

    private fun observeMapObjects(b: MapViewModel) {
        // The reload button on the pickup selector sheet asks the view model to fetch the map
        // objects again.
        viewBinding.layoutMapBottomSheetPickupSelector.root.setReloadCallback(MapObjectsRefresher(b))
        with(b) {
            deliveryZonesData.observeLiveData { result: Resource<List<DeliveryZone>> ->
                if (result is Resource.Success) {
                    // Visibility is applied again after each redraw, so new objects follow the
                    // current mode.
                    drawDeliveryZones(result.data)
                    currentMode?.let(::setMapObjectVisibility)
                }
            }
            pickupPointsData.observeLiveData { result: Resource<List<ru.cynetro.mybox.domain.models.Point>> ->
                viewBinding.layoutMapBottomSheetPickupSelector.root.setStateFromResult(result)
                if (result is Resource.Success) {
                    // Points without map coordinates are dropped, because drawPickupPoints casts
                    // each mapPoint to a non-null Point.
                    val points: List<ru.cynetro.mybox.domain.models.Point> = result.data.filter { it.mapPoint != null }
                    drawPickupPoints(points)
                    currentMode?.let(::setMapObjectVisibility)

                    if (points.isNotEmpty()) {
                        // The show-points button emits the selected city, which opens the points
                        // list through selectedCityData.
                        viewBinding.layoutMapBottomSheetPickupSelector.title.setText(R.string.map_bottom_choose_restaurant_on_map)
                        viewBinding.layoutMapBottomSheetPickupSelector.showPoints.setOnClickListener {
                            mapViewModel.emitSelectedCity()
                        }
                        viewBinding.layoutMapBottomSheetPickupSelector.showPoints.visible()
                    } else {
                        viewBinding.layoutMapBottomSheetPickupSelector.title.setText(R.string.map_bottom_no_restaurants_on_map)
                        viewBinding.layoutMapBottomSheetPickupSelector.showPoints.invisible()
                        // The unavailable alert appears only when the screen was opened in EMPTY
                        // mode; in other modes the sheet title alone reports it.
                        if (mapMode == MapFragmentMode.EMPTY) {
                            AlertDialogFactory.createAlert2(
                                requireContext(),
                                getString(R.string.alert_pickup_unavailable_title),
                                getString(R.string.alert_pickup_unavailable_message),
                                getString(R.string.action_good),
                            ).show()
                        }
                    }
                }
            }
        }
    }

    private fun observePickupFlow(b: MapViewModel) {
        with(b) {
            // The footer button stays disabled until the point details load; setPickPointDetails
            // then enables it according to orderAvailable.
            pickPointData.observeLiveData { pickPoint: ru.cynetro.mybox.domain.models.Point ->
                pickupFooterButton?.isEnabled = false

                mapViewModel.setFragmentMode(MapFragmentMode.PICKUP_POINT)
                mapViewModel.loadPoint(pickPoint.id)
                // The reload callback captures this point's id, so a retry loads the same point
                // even if the stream emits again later.
                viewBinding.layoutMapBottomSheetPickupPointInfo.root.setReloadCallback {
                    mapViewModel.loadPoint(pickPoint.id)
                }

                pickPoint.mapPoint?.let { moveCamera(it, 12f) }
                // This must run before selectedMapObject is reassigned, so the old placemark loses
                // its highlight; a point without a placemark leaves no selection.
                refreshSelectedPlacemark()

                selectedMapObject = (pickupPointObjects[pickPoint.id] as? PlacemarkMapObject)
                    ?.let { applyPointMarkerIcon(it, true) }
            }
            pointData.observeLiveData { result: Resource<ru.cynetro.mybox.domain.models.Point> ->
                viewBinding.layoutMapBottomSheetPickupPointInfo.root.setStateFromResult(result)
                // The footer shows only while the details loaded successfully; loading and error
                // states hide it.
                if (result is Resource.Success) {
                    setPickPointDetails(result.data)
                    footerView?.visibility = View.VISIBLE
                } else {
                    footerView?.visibility = View.GONE
                }
            }
            // Saving the address leads to the next step on success; errors go to the shared error
            // handler.
            setAddressResultData.observeLiveData {
                handleResult(it)
                if (it is Resource.Success) {
                    mapViewModel.onNextStepRequested()
                } else if (it is Resource.Error) {
                    handleError(it.error)
                }
            }
            nextResultData.observeLiveData {
                handleResult(it)
                if (it is Resource.Success) {
                    mapViewModel.onNextStepClicked()
                } else if (it is Resource.Error) {
                    handleError(it.error)
                }
            }
        }
    }

    private fun observeDeliveryAddressFlow(b: MapViewModel) {
        with(b) {
            // Two observers again: the handler, and a second one that sets the sheet state and, on
            // success, shows the geocoded address.
            geocodedAddressData.observeLiveData(DeliveryAddressResultHandler(this, this@MapFragment))
            geocodedAddressData.observeLiveData { result ->
                viewBinding.layoutMapBottomSheetDeliveryAddress.root.setStateFromResult(result)
                if (result is Resource.Success) {
                    showDeliveryAddress(DeliveryAddress.Geocode(result.data))
                }
            }
            streetSearchData.observeLiveData { data ->
                val (city, cityType) = data
                navigateSafely(
                    MapFragmentDirections.actionToDeliveryAddressSelectorFragment(city, cityType)
                )
            }
            // Opens the address details screen in MAP behaviour for the city and address the view
            // model chose.
            addressSelectedData.observeLiveData { (city, address) ->
                navigateSafely(
                    MapFragmentDirections.actionToDeliveryAddressFragment(
                        city,
                        address,
                        DeliveryAddressFragment.Behaviour.MAP,
                    ),
                )
            }
            selectedCityData.observeLiveData { city: City ->
                navigateSafely(
                    MapFragmentDirections.actionToPointsSelectorFragment(city)
                )
            }
            with(addressSharedViewModel) {
                // Returns to this map, keeping it on the back stack, then jumps the camera to the
                // geocoded point at zoom 16 with no animation.
                geocodedAddress.observeLiveData {
                    findNavController().popBackStack(R.id.mapFragment, false)
                    it.location?.mapPoint?.let { mapPoint -> moveCamera(mapPoint, 16.0f, 0f) }
                }
                // In the cart edit flow the edited address is selected by id first, if it has one;
                // the next step is requested in both cases.
                reset.observeLiveData {
                    if (editAddressInCartFlow) {
                        addressToEdit?.id?.let { id -> selectAddress(id) }
                    }
                    mapViewModel.onNextStepClicked()
                }
                addressSelected.observeLiveData {
                    mapViewModel.fireBackStepEvent()
                }
            }
            // The pin shows the zone's wait time, and waiting is false whenever the zone or its
            // delivery info is missing.
            addressPreselectedData.observeLiveData { (address, isInterval) ->
                viewBinding.pinView.setWaitingStatus(
                    waitingTime = address.deliveryZone?.deliveryInfo?.waitTime,
                    isWaiting = address.deliveryZone?.deliveryInfo?.deliveryAvailable ?: false,
                )
                showDeliveryAddress(DeliveryAddress.Edit(address, isInterval))
                address.location?.mapPoint?.let { mapPoint -> moveCamera(mapPoint, 16.0f, 0f) }
            }
        }
    }

    /**
     * Removes every polygon from the previous draw before adding new ones, so repeated emissions
     * do not stack zones on the map.
     */
    private fun drawDeliveryZones(list: List<DeliveryZone>) {
        deliveryZoneObjects.values.forEach {
            viewBinding.mapView.map.mapObjects.remove(it)
        }
        deliveryZoneObjects.clear()

        // Each zone becomes a polygon with no holes: orange for zones with delivery and grey for
        // all others, both with a 1-pixel stroke.
        list.forEach { zone ->
            viewBinding.mapView.map.mapObjects.addPolygon(
                Polygon(LinearRing(zone.mapPoints), emptyList())
            ).apply {
                if (zone.deliveryInfo?.deliveryAvailable == true) {
                    fillColor = ContextCompat.getColor(requireContext(), R.color.dusty_orange_20)
                    strokeColor = ContextCompat.getColor(requireContext(), R.color.dusty_orange)
                    strokeWidth = 1f
                } else {
                    fillColor = ContextCompat.getColor(requireContext(), R.color.black_15a)
                    strokeColor = ContextCompat.getColor(requireContext(), R.color.black_62a)
                    strokeWidth = 1f
                }
                deliveryZoneObjects.set(zone.id, this)
            }
        }
    }

    /**
     * Clears both the collection and the id index, then adds one placemark per point and stores
     * the point in userData for the tap listener and icon logic.
     */
    private fun drawPickupPoints(list: List<ru.cynetro.mybox.domain.models.Point>) {
        clusterCollection?.let { collection ->
            collection.clear()
            pickupPointObjects.clear()

            list.forEach { point ->
                val placemark = collection
                    .addPlacemark(point.mapPoint as Point)
                    .apply { userData = point }

                pickupPointObjects.set(point.id, applyPointMarkerIcon(placemark))
            }
            // Clustering runs after all placemarks are added, with cluster radius 50 and minimum
            // zoom 15 as MapKit's two arguments.
            collection.clusterPlacemarks(50.0, 15)
        }
    }

    /**
     * Chooses the sheet by mapMode from the nav args; modes with no sheet return without changing
     * padding.
     */
    private fun updateSheetForMode() {
        val container: BaseStateContainer = when (mapMode) {
            MapFragmentMode.DELIVERY_POINT -> viewBinding.layoutMapBottomSheetDeliveryAddress.root
            MapFragmentMode.PICKUP_INITIAL -> viewBinding.layoutMapBottomSheetPickupSelector.root
            else -> return
        }
        adjustMapPadding(container)
    }

    /**
     * The click listeners are set again on every call, so the next button always sends the address
     * from the latest call.
     */
    internal fun showDeliveryAddress(address: DeliveryAddress?) = with(viewBinding) {
        layoutMapBottomSheetDeliveryAddress.root.showContent()

        layoutMapBottomSheetDeliveryAddress.titleLayout.setOnClickListener {
            mapViewModel.onStreetHouseChanged(layoutMapBottomSheetDeliveryAddress.titleText.text.toString())
        }
        layoutMapBottomSheetDeliveryAddress.editButton.setOnClickListener {
            mapViewModel.onStreetHouseChanged(layoutMapBottomSheetDeliveryAddress.titleText.text.toString())
        }

        layoutMapBottomSheetDeliveryAddress.nextButton.setOnClickListener {
            mapViewModel.onAddressNextClick(address)
        }

        when (address) {
            is DeliveryAddress.Geocode -> {
                val geocodedAddress = address.address

                // Only a zone that reports delivery as available enables the next button; a
                // missing zone or info leaves it disabled with the invalid label.
                val deliveryAvailable = geocodedAddress.zone?.deliveryInfo?.deliveryAvailable == true

                layoutMapBottomSheetDeliveryAddress.titleText.text = geocodedAddress.fullAddress

                layoutMapBottomSheetDeliveryAddress.nextButton.setText(
                    if (deliveryAvailable) getString(R.string.delivery_address_next)
                    else getString(R.string.delivery_address_invalid)
                )
                layoutMapBottomSheetDeliveryAddress.nextButton.isEnabled = deliveryAvailable
            }
            is DeliveryAddress.Edit -> {
                // An edited address always allows continuing, whatever its zone says.
                layoutMapBottomSheetDeliveryAddress.titleText.text = address.address.streetAndHouse

                layoutMapBottomSheetDeliveryAddress.nextButton.setText(getString(R.string.delivery_address_next))
                layoutMapBottomSheetDeliveryAddress.nextButton.isEnabled = true
            }
            else -> {
                // With no address the title is cleared and continuing is blocked.
                layoutMapBottomSheetDeliveryAddress.titleText.text = ""

                layoutMapBottomSheetDeliveryAddress.nextButton.setText(
                    getString(R.string.delivery_address_invalid)
                )
                layoutMapBottomSheetDeliveryAddress.nextButton.isEnabled = false
            }
        }
    }

    private fun setPickPointDetails(point: ru.cynetro.mybox.domain.models.Point): MaterialButton? {
        with(viewBinding) {
            layoutMapBottomSheetPickupPointInfo.nameText.text = point.name
            layoutMapBottomSheetPickupPointInfo.addressText.text = point.address
            layoutMapBottomSheetPickupPointInfo.localityText.text = point.addressLocality
            // The locality line is hidden when the point has no locality or it is blank.
            layoutMapBottomSheetPickupPointInfo.localityText.setVisibleIf {
                !layoutMapBottomSheetPickupPointInfo.localityText.text.isNullOrBlank()
            }

            layoutMapBottomSheetPickupPointInfo.phoneText.text = point.phone
            layoutMapBottomSheetPickupPointInfo.phoneText.setOnClickListener {
                // A point without a phone passes an empty string to openPhone.
                openPhone(requireContext(), point.phone ?: "")
            }
            layoutMapBottomSheetPickupPointInfo.hoursText.text = point.schedule?.schedule
            layoutMapBottomSheetPickupPointInfo.hoursInfoText.text = point.scheduleMaxTimeInfo(resources)
            layoutMapBottomSheetPickupPointInfo.kitchenText.text =
                point.categories?.joinToString(getString(R.string.bullet), transform = CategoryTitleSelector)

            layoutMapBottomSheetPickupPointInfo.unavailableText.isVisible = !point.orderAvailable

            // Returns the footer button after setting it up, or null before the footer exists; the
            // button is enabled only when the point takes orders.
            return pickupFooterButton?.apply {
                isEnabled = point.orderAvailable
                setOnClickListener {
                    mapViewModel.requestSetAddress(point)
                }
            }
        }
    }

    private fun applyPointMarkerIcon(
        obj: PlacemarkMapObject,
        highlight: Boolean = false,
    ): PlacemarkMapObject = obj.apply {
        // Placemarks already removed from the map are left alone, so resetting a stale selection
        // is harmless.
        if (!isValid) return@apply

        val point: ru.cynetro.mybox.domain.models.Point? = userData as? ru.cynetro.mybox.domain.models.Point
        val orderAvailable: Boolean? = point?.orderAvailable

        // The highlight icon applies only to points that take orders; a highlighted unavailable
        // point and one with no domain Point both get the unavailable icon.
        val iconRes: Int = when {
            highlight && orderAvailable == true -> R.drawable.ic_map_point_marker_available
            orderAvailable == true -> R.drawable.ic_map_point_marker
            else -> R.drawable.ic_map_point_marker_unavailable
        }
        context?.let {
            setIcon(ImageProvider.fromResource(it, iconRes))
        }
    }

    /**
     * Runs once, posted from onSetupLayout; the listeners added here are removed again in
     * onDestroyView.
     */
    private fun setupMap(): Unit = with(viewBinding) {
        updateSheetForMode()

        // Moves the map logo to the top right, leaving the bottom edge to the sheets.
        mapView.map.logo.setAlignment(Alignment(HorizontalAlignment.RIGHT, VerticalAlignment.TOP))
        mapView.map.mapObjects.addTapListener(mapObjectTapListener)
        mapView.map.addCameraListener(cameraPositionListener)
        mapView.map.addCameraListener(cameraChangeListener)
    }

    private fun setupDeliveryBottomSheet() {
        // BottomSheetBehavior.from throws unless the view's layout params carry a
        // BottomSheetBehavior; the sheet starts hidden until the mode observer collapses it.
        deliveryAddressBehavior = BottomSheetBehavior.from(viewBinding.layoutMapBottomSheetDeliveryAddress.root as View).apply {
            state = BottomSheetBehavior.STATE_HIDDEN
            addBottomSheetCallback(deliveryAddressCallback)
        }
    }

    private fun setupPickupBottomSheets() {
        pickupInitialBehavior = BottomSheetBehavior.from(viewBinding.layoutMapBottomSheetPickupSelector.root as View).apply {
            state = BottomSheetBehavior.STATE_HIDDEN
            addBottomSheetCallback(pickupInitialCallback)
        }

        // The footer is inflated without a parent, added to the coordinator, and kept hidden until
        // point details load successfully.
        val footerView = View.inflate(requireContext(), R.layout.footer_pickup_point_selector, null)
        footerView.visibility = View.GONE
        viewBinding.coordinatorMap.addBottomSheetFooter(footerView)
        pickupFooterButton = FooterPickupPointSelectorBinding.bind(footerView).pickupPointButton
        this.footerView = footerView

        pickupPointInfoBehavior = BottomSheetBehavior.from(viewBinding.layoutMapBottomSheetPickupPointInfo.root as View).apply {
            state = BottomSheetBehavior.STATE_HIDDEN
            addBottomSheetCallback(pickupPointInfoCallback)
            // The info sheet peeks at half the screen height, set without animation.
            setPeekHeight(
                BaseBottomDialogFragment.Type.peekHeightFor(
                    requireContext(),
                    BaseBottomDialogFragment.Type.HALF_OF_SCREEN,
                ),
                false,
            )
        }
    }

    private fun adjustMapPadding(container: View) {
        try {
            // Skipped when both the opening mode and the current mode are EMPTY.
            if (mapMode == MapFragmentMode.EMPTY &&
                mapViewModel.currentMode == MapFragmentMode.EMPTY)
                return

            val mVisibleBottomSheetRect = Rect()
            container.getGlobalVisibleRect(mVisibleBottomSheetRect)

            // The focus rect ends at whichever top edge is higher on screen; with the sheet top at
            // 1400 and the minimal rect top at 1600, the map centres within y 0 to 1400.
            val bottomSheetsBottomEdgeY = min(mVisibleBottomSheetRect.top, minimalBottomSheetRect.top)
            // A value of 0 or below means there are no usable bounds, so the focus rect is left
            // unchanged.
            if (bottomSheetsBottomEdgeY > 0) {
                viewBinding.mapView.setFocusRect(
                    ScreenRect(
                        ScreenPoint(0f, 0f),
                        ScreenPoint(
                            mVisibleBottomSheetRect.right.toFloat(),
                            bottomSheetsBottomEdgeY.toFloat(),
                        ),
                    ),
                )
                viewBinding.mapView.requestLayout()
            }
            // In delivery mode the pin is lifted above the sheet by the sheet's measured height
            // plus the pin container height, so it marks the visible centre.
            if (mapViewModel.currentMode == MapFragmentMode.DELIVERY_POINT) {
                with(viewBinding.pinView) {
                    setPadding(
                        paddingLeft,
                        paddingTop,
                        paddingRight,
                        container.measuredHeight + resources.getDimensionPixelSize(R.dimen.pin_container_height)
                    )
                }
            }
        } catch (e: Exception) {
            // Padding adjustment is best-effort; failures are ignored.
        }
    }

    /**
     * Keeps the current zoom by default and always resets azimuth and tilt to 0; MapKit reads the
     * duration in seconds, and 0 moves at once.
     */
    private fun moveCamera(
        point: Point,
        zoom: Float = viewBinding.mapView.map.cameraPosition.zoom,
        duration: Float = 0.5f,
    ) {
        viewBinding.mapView.map.move(
            CameraPosition(point, zoom, 0f, 0f),
            Animation(Animation.Type.LINEAR, duration),
            null
        )
    }

    /**
     * Gives other code in this module read access to the footer created in
     * setupPickupBottomSheets.
     */
    internal val pickupFooterView: View? get() = footerView

    /**
     * Lets other code in this module apply the placemark visibility rule for a mode.
     */
    internal fun applyMapMode(mode: MapFragmentMode) = setMapObjectVisibility(mode)

    companion object
}
