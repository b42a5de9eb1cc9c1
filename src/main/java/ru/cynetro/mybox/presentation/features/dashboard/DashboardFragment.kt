/*
 * Shows the main catalogue screen: a two-column grid of products mixed with full-width blocks, a
 * category bar that follows the scroll, a header with the delivery address or pickup distance, a
 * cart button, a filters button and a small active-order tracker. DashboardViewModel and the
 * activity-scoped shared view models push data through LiveData observers set up in
 * onBindViewModel, which update the views and the injected adapter. Taps wired in onSetupLayout go
 * back to view model methods. onSetupLayout must run before onDestroyView, because the category
 * listener is lateinit. The fade animator and the pending destination listener are released in
 * onDestroyView, and bindUser replaces the location subscription on every call.
 */
package ru.cynetro.mybox.presentation.features.dashboard

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.core.view.doOnPreDraw
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.extensions.disableChangeAnimations
import app.ui.extensions.distanceBetween
import app.ui.extensions.formatDistance
import app.ui.extensions.gone
import app.ui.extensions.invisible
import extensions.navigate
import app.ui.extensions.navigateSafely as navigateSafe
import app.ui.extensions.openUrl
import app.ui.extensions.setVisibleIf
import app.ui.extensions.setVisibleOrInvisible
import app.ui.extensions.toLocation
import app.ui.extensions.visible
import javax.inject.Inject
import navigation.DashboardFlowFragmentDirections
import ru.cynetro.mybox.data.provider.location.UserLocationProvider
import app.ui.binding.DashboardBinding as FragmentDashboardBinding
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.domain.models.DeliveryType
import ru.cynetro.mybox.domain.models.Order
import ru.cynetro.mybox.domain.models.OrderStatus
import ru.cynetro.mybox.domain.models.User
import ru.cynetro.mybox.presentation.base.AlertDialogFactory
import ru.cynetro.mybox.presentation.base.Balloons
import ru.cynetro.mybox.presentation.base.BaseFragment
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.features.cart.invalid.FromDestination
import ru.cynetro.mybox.presentation.features.order.OrderDetailsFragment
import ru.cynetro.mybox.presentation.features.product.ProductFragment
import ru.cynetro.mybox.presentation.shared.CartSharedViewModel
import ru.cynetro.mybox.presentation.shared.ChatActivity
import ru.cynetro.mybox.presentation.shared.FavoriteItemViewModel
import ru.cynetro.mybox.presentation.shared.MenuFiltersViewModel
import ru.cynetro.mybox.presentation.shared.OrderSharedViewModel
import ru.cynetro.mybox.presentation.views.CartButton2
import ru.mybox.app.R
import app.category.scroll.DelayedCategoryScrollListener

class DashboardFragment : BaseFragment(), ProductFragment.DismissCallback {

    companion object

    @Inject
    lateinit var dashboardAdapter: DashboardAdapter

    @Inject
    lateinit var locationProvider: UserLocationProvider

    /**
     * The binding is tied to the fragment's current view, so it must only be read between view
     * creation and onDestroyView.
     */
    private val viewBinding by viewBinding(FragmentDashboardBinding::bind)

    private val dashboardViewModel: DashboardViewModel by viewModels()
    private val mainSharedViewModel: MenuFiltersViewModel by activityViewModels()
    private val cartSharedViewModel: CartSharedViewModel by activityViewModels()
    private val itemSharedViewModel: FavoriteItemViewModel by activityViewModels()
    private val orderSharedViewModel: OrderSharedViewModel by activityViewModels()

    private lateinit var categoryScrollListener: DelayedCategoryScrollListener

    /** The screen's view model, for the helper classes of this package. */
    internal fun getDashboardViewModel(): DashboardViewModel = dashboardViewModel

    /**
     * The check runs once per fragment instance. Both the filter button's visibility and the
     * balloon hint depend on the cached result.
     */
    private val fabFiltersEnabled by lazy(FabFiltersEnabledCheck)

    internal fun isFabFiltersEnabled(): Boolean = fabFiltersEnabled

    internal fun setAnimatorSet(animatorSet: AnimatorSet) {
        this.animatorSet = animatorSet
    }

    override val showBottomNav: Boolean = true

    /**
     * Non-null also serves as a flag: bindStateLayout stops scheduling the fade-in once this is
     * set, whether the fade started here or came through setAnimatorSet.
     */
    private var animatorSet: AnimatorSet? = null

    private var destinationListener: NavController.OnDestinationChangedListener? = null

    /**
     * Disposes the current location subscription. bindUser calls it before rebinding, so an
     * earlier pickup binding stops writing distances into the header.
     */
    private var stopLocationUpdates: (() -> Unit)? = null

    /**
     * Two spans per row. Product cards take one span each, so two sit side by side. Every other
     * item type takes both spans and fills the width.
     */
    private fun createLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The lookup reads the adapter live, so spans follow whatever updateDashboard last
                // put in.
                return if (dashboardAdapter.getItem(position).type == DashboardItem.Type.PRODUCT) {
                    1
                } else {
                    2
                }
            }
        }
        return layoutManager
    }

    /**
     * Errors and values both reach the action. An error passes null, so the caller draws its
     * no-location state instead of failing.
     */
    private fun doWithLocation(action: (Location?) -> Unit) {
        val disposable = locationProvider.observeLocation()
            .subscribe({ action(it) }, { action.invoke(null) })
        disposable.addDisposable()
        // Only the latest subscription is kept here. A second call before stopLocationUpdates runs
        // replaces the handle to the first one.
        stopLocationUpdates = { disposable.dispose() }
    }

    /**
     * Uses the offset scroller and opens the app bar without animation, so the category's first
     * row ends up just under the header.
     */
    internal fun scrollToCategory(categoryId: String) {
        val position = dashboardAdapter.getCategoryPosition(categoryId)
        CategoryScroller(viewBinding.recyclerViewDashboard).scrollToPosition(position)
        viewBinding.appBar.setExpanded(true, false)
    }

    /**
     * Scrolls to the first category with no extra offset. The repeat action uses this after it
     * clears the category selection.
     */
    private fun scrollToTop() {
        val position = dashboardAdapter.getFirstCategoryPosition()
        SimpleCategoryScroller(viewBinding.recyclerViewDashboard).scrollToPosition(position)
        viewBinding.appBar.setExpanded(true, false)
    }

    private fun bindUser(user: User) {
        // Clears the old subscription first. Otherwise a user who switches from pickup to delivery
        // would keep getting distance text over the delivery wait time.
        stopLocationUpdates?.invoke()
        stopLocationUpdates = null
        when (user.deliveryType) {
            DeliveryType.DELIVERY -> {
                // Removes the word "Улица" wherever it appears, ignoring case, and trims what is
                // left. A null address or street leaves the title empty.
                viewBinding.textViewAddressTitle.text = user.deliveryAddress?.streetAndHouse
                    ?.replace("Улица", "", true)
                    ?.trim()
                viewBinding.textViewAddressSubtitle.text = user.deliveryAddress?.deliveryWaitTime(requireContext())
            }
            DeliveryType.PICKUP -> {
                // The callback can run many times as the location changes. Each time it redraws
                // the title and the distance.
                doWithLocation { location ->
                    viewBinding.textViewAddressTitle.text = user.pickupPoint?.name
                    val pickupLocation = user.pickupPoint?.mapPoint?.toLocation()
                    val distance = distanceBetween(pickupLocation, location)
                    viewBinding.textViewAddressSubtitle.text = formatDistance(distance, resources)
                    // The subtitle shows only when distanceBetween gives a value. A null distance,
                    // for example when the location stream failed and sent null, hides it.
                    viewBinding.textViewAddressSubtitle.setVisibleIf { distance != null }
                }
            }
            else -> throw IllegalStateException("unsupported type of delivery: ${user.deliveryType}")
        }
        // Guests get the first toolbar action group and signed-in users get the second. Exactly
        // one group is visible after each bind.
        if (user.isGuestUser) {
            viewBinding.toolbarActions1.visible()
            viewBinding.toolbarActions2.gone()
        } else {
            viewBinding.toolbarActions1.gone()
            viewBinding.toolbarActions2.visible()
        }
    }

    /**
     * Each call before the first success adds another one-shot pre-draw callback. Each callback
     * checks the state it was given, so only a Success call starts the fade.
     */
    private fun <T> bindStateLayout(state: Resource<T>) {
        val binding = viewBinding
        if (animatorSet == null) {
            val rootLayout = binding.root
            rootLayout.doOnPreDraw {
                // Fades the controls in once the first content is ready
                if (state is Resource.Success) {
                    animatorSet = AnimatorSet().apply {
                        playTogether(
                            ObjectAnimator.ofFloat(binding.buttonCart, View.ALPHA, 0f, 1f),
                            ObjectAnimator.ofFloat(binding.fabMenu, View.ALPHA, 0f, 1f)
                        )
                        start()
                    }
                }
            }
        }
    }

    private fun showFiltersBalloon() {
        if (fabFiltersEnabled) {
            Balloons.createMenuFiltersBalloon(this).showAlignTop(viewBinding.fabFilters)
        }
    }

    /**
     * The balloon is anchored to a view of this screen, so it must wait until no other destination
     * is on top. Otherwise it would show over that destination.
     */
    private fun showFiltersHintWhenReady() {
        val navController = findNavController()
        if (navController.currentDestination?.id == R.id.dashboardFragment) {
            showFiltersBalloon()
        } else {
            // Waits until the dashboard becomes the current destination
            val listener = object : NavController.OnDestinationChangedListener {
                override fun onDestinationChanged(
                    controller: NavController,
                    destination: NavDestination,
                    arguments: Bundle?
                ) {
                    if (destination.id == R.id.dashboardFragment) {
                        // The listener removes itself on the first arrival, so the hint shows once
                        // per wait.
                        findNavController().removeOnDestinationChangedListener(this)
                        destinationListener = null
                        showFiltersBalloon()
                    }
                }
            }
            navController.addOnDestinationChangedListener(listener)
            // Kept so that onDestroyView can unregister it if the view is destroyed before the
            // dashboard becomes current again.
            destinationListener = listener
        }
    }

    override fun onBindViewModel() {
        observeNavigationCommands(dashboardViewModel)
        observeLiveData(dashboardViewModel.dashboardLiveData) {
            // The state container switches between loading, content and error layouts first. The
            // branches below then set the controls that sit outside it.
            viewBinding.stateContainer.setStateFromResult(it)
            when (it) {
                is Resource.Loading -> {
                    viewBinding.buttonCart.setContentVisible(true)
                    viewBinding.orderProgressMinimised.contentVisible = true
                    viewBinding.fabMenu.visible()
                    viewBinding.fabFilters.setVisibleOrInvisible { fabFiltersEnabled }
                    // A reload always starts the list back at the top.
                    viewBinding.recyclerViewDashboard.scrollToPosition(0)
                }
                is Resource.Success -> {
                    // updateDashboard must run before any category scroll, because positions come
                    // from the adapter's current items.
                    val dashboard = it.data
                    dashboardAdapter.updateDashboard(dashboard)
                    viewBinding.viewCategoryFilter.setCategories(dashboard.categories)
                    viewBinding.appBar.setExpanded(true)
                    viewBinding.buttonCart.setContentVisible(true)
                    viewBinding.orderProgressMinimised.contentVisible = true
                    viewBinding.fabMenu.visible()
                    viewBinding.fabFilters.setVisibleOrInvisible { fabFiltersEnabled }

                    dashboard.scrollToCategory?.let { category ->
                        viewBinding.viewCategoryFilter.setSelectedCategory(category)
                        // Deferred to pre-draw so the new items are laid out before
                        // getCategoryPosition and the scroller read them.
                        viewBinding.recyclerViewDashboard.doOnPreDraw {
                            scrollToCategory(category.id)
                        }
                        // The request is used once. LiveData gives the same dashboard again when
                        // the view is made again, and without this it would scroll back to that
                        // category.
                        dashboard.scrollToCategory = null
                    }
                }
                is Resource.Error -> {
                    // On error the app bar collapses and the floating controls become invisible.
                    // Invisible rather than gone keeps their layout space.
                    viewBinding.appBar.setExpanded(false, false)
                    viewBinding.buttonCart.setContentVisible(false)
                    viewBinding.orderProgressMinimised.contentVisible = false
                    viewBinding.fabMenu.invisible()
                    viewBinding.fabFilters.invisible()
                }
            }
            // Runs for every state, so the fade-in is tried until one Success has been drawn.
            bindStateLayout(it)
        }

        observeLiveData(dashboardViewModel.userLiveData) { user ->
            user?.let { bindUser(it) }
        }

        observeLiveData(dashboardViewModel.userStateLiveData) {
            handleResult(it)
        }

        observeLiveData(dashboardViewModel.productIdLiveData) { productId ->
            ProductFragment.create(
                productId = productId,
                source = ProductFragment.Source.CATALOG
            ).show(childFragmentManager, "ProductFragment")
        }
        observeLiveData(dashboardViewModel.repeatItemLiveData) { repeatItem ->
            ProductFragment.create(
                repeatedItem = repeatItem,
                source = ProductFragment.Source.CATALOG_REPEAT
            ).show(childFragmentManager, "ProductFragment")
        }
        observeLiveData(dashboardViewModel.categoryShortLiveData) { category ->
            viewBinding.viewCategoryFilter.setSelectedCategory(category)
            scrollToCategory(category.id)
        }
        observeLiveData(dashboardViewModel.repeatLiveData) {
            viewBinding.viewCategoryFilter.clearSelection()
            scrollToTop()
        }

        // Waits half a second before scrolling. view is checked when posting, and if the view is
        // gone nothing is posted.
        observeLiveData(dashboardViewModel.categoryIdLiveData) { categoryId ->
            view?.postDelayed({ scrollToCategory(categoryId) }, 500L)
        }

        observeLiveData(dashboardViewModel.notificationLiveData) {
            if (it is Resource.Success) {
                // Only a successful result with non-null data shows an alert. Null data returns
                // from the observer with no dialog.
                AlertDialogFactory.createNotificationAlert(requireContext(), it.data ?: return@observeLiveData).show()
            }
        }

        observeLiveData(dashboardViewModel.webUrlLiveData) { webUrl ->
            requireContext().openUrl(webUrl)
        }

        observeLiveData(dashboardViewModel.chatLiveData) {
            val intent = ChatActivity.createIntent(requireContext())
            startActivity(intent)
        }

        observeLiveData(dashboardViewModel.bonusesRegistrationLiveData) {
            AlertDialogFactory.showBonusesRegistrationWarningDialog(requireContext())
        }

        observeLiveData(dashboardViewModel.filtersLiveData) {
            viewBinding.fabFilters.setFilters(it)
            // Cleared filters send null, which updates the button but records no analytics event.
            if (it != null) BaseAnalytics.track(ActiveSearchFiltersTracker)
        }

        observeLiveData(dashboardViewModel.filtersWarningLiveData) {
            // The two actions are onFiltersEditClick and clearFilters. They are passed in the same
            // order as the back and reset labels.
            AlertDialogFactory.createAlert3(
                requireContext(),
                getString(R.string.alert_menu_filters_warning_title),
                null,
                getString(R.string.alert_menu_filters_warning_back),
                getString(R.string.alert_menu_filters_warning_reset),
                { dashboardViewModel.onFiltersEditClick() },
                { dashboardViewModel.clearFilters() },
                false
            ).show()
        }

        observeLiveData(dashboardViewModel.animationEndLiveData) {
            showFiltersHintWhenReady()
        }

        observeLiveData(cartSharedViewModel.cartRequestLiveDataView) { cartRequest ->
            val user = dashboardViewModel.userLiveData.value
            viewBinding.buttonCart.updateCart(user, cartRequest)
            // The cart cleared after an order takes the ordered products' counts off their cards.
            if (cartRequest.items.isNullOrEmpty()) orderSharedViewModel.confirmedOrder.value?.cartItems?.forEach { dashboardAdapter.onCartItemRemoved(it.product.id) }
        }

        observeLiveData(cartSharedViewModel.productAddedEventView) { productId ->
            dashboardAdapter.onCartItemAdded(productId)
        }

        observeLiveData(cartSharedViewModel.invalidBundleEventView) { invalidBundle ->
            navigateSafe(DashboardFlowFragmentDirections.actionToCartInvalid(invalidBundle, FromDestination.DASHBOARD))
        }

        observeLiveData(itemSharedViewModel.item) {
            dashboardAdapter.updateFavorite(it.product.id)
        }

        observeLiveData(mainSharedViewModel.category) {
            dashboardViewModel.onFilterCategoryClick(it)
        }
        observeLiveData(mainSharedViewModel.clearSignal) {
            dashboardViewModel.onRepeatClick()
        }
        observeLiveData(mainSharedViewModel.resetSignal) {
            val navController = findNavController()
            // A reset pops back to the dashboard but keeps it on the stack (inclusive is false).
            // It does nothing when the dashboard is already on top.
            if (navController.currentDestination?.id != R.id.dashboardFragment) {
                navController.popBackStack(R.id.dashboardFragment, false)
            }
        }

        observeLiveData(mainSharedViewModel.filters) {
            dashboardViewModel.applyFilters(it)
        }

        observeLiveData(orderSharedViewModel.activeOrderList) { orders ->
            val activeOrders = ArrayList<Order>()
            orders.forEach {
                if (it.isActive() && it.orderStatus != OrderStatus.DELIVERED) {
                    activeOrders += it
                }
            }
            // The tracker shows only when exactly one order is active. With two it hides, but the
            // profile button still gets the active-order mark.
            if (activeOrders.size == 1) {
                viewBinding.orderProgressMinimised.showActiveOrder(activeOrders.first())
            } else {
                viewBinding.orderProgressMinimised.hideActiveOrder()
            }
            viewBinding.buttonProfile.setHasActiveOrder(activeOrders.isNotEmpty())
        }

        observeLiveData(orderSharedViewModel.confirmedOrder) { order ->
            cartSharedViewModel.setProcessing(false)
            cartSharedViewModel.clear(false)
            navigate(DashboardNavDirections.toOrderDetails(order.id, OrderDetailsFragment.Behaviour.CREATED))
        }
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        val viewBinding = viewBinding
        // The tracker starts hidden, and the cart button's active-state listener controls it after
        // that.
        viewBinding.orderProgressMinimised.invisible()
        // Only the cart button's active state changes tracker visibility. The tracker's own
        // visibility change then adjusts the floating buttons' margins.
        viewBinding.buttonCart.setOnActiveChangeListener { isActive ->
            OrderProgressVisibility(viewBinding)(isActive)
        }
        viewBinding.orderProgressMinimised.setOnVisibilityChangeListener { isVisible ->
            FabMarginsCallback(viewBinding)(isVisible)
        }
        viewBinding.buttonProfile.setOnClickListener { dashboardViewModel.onAccountClick() }
        // The address or pickup point in the title opens the address selection.
        viewBinding.textViewAddressTitle.setOnClickListener { dashboardViewModel.onHomeActionClick() }
        viewBinding.viewCategoryFilter.setOnCategoryClick { category ->
            dashboardViewModel.onCategoryClick(category)
        }
        viewBinding.fabFilters.setCallbacks(
            ViewModelActionFirst(this),
            ViewModelActionSecond(this)
        )
        viewBinding.fabMenu.setOnClickListener { dashboardViewModel.onMenuClick() }
        viewBinding.buttonCart.setOnClickListener { dashboardViewModel.onCartClick() }
        viewBinding.buttonFavorites.setOnClickListener { dashboardViewModel.onFavoritesClick() }
        viewBinding.buttonSignIn.setOnClickListener { dashboardViewModel.onSignInClick() }
        viewBinding.orderProgressMinimised.setOnActiveOrderClickListener { order ->
            dashboardViewModel.onOrderClick(order.id)
        }
        viewBinding.stateContainer.setReloadCallback {
            dashboardViewModel.load()
        }
        // Change animations are off, so count and favourite updates to a card don't cross-fade.
        viewBinding.recyclerViewDashboard.disableChangeAnimations()
        viewBinding.recyclerViewDashboard.layoutManager = createLayoutManager()
        viewBinding.recyclerViewDashboard.addItemDecoration(GridSpacingDecoration(requireContext()))
        val adapter = dashboardAdapter
        // The argument order must match DashboardAdapter.Callbacks. The two empty lambdas are
        // handlers that do nothing here.
        adapter.setCallbacks(
            DashboardAdapter.Callbacks(
                DashboardAdapter.ReviewLinkCallbacks(
                    { reviewLink -> requireContext().openUrl(reviewLink) },
                    {}
                ),
                { special -> dashboardViewModel.onSpecialClick(special) },
                {},
                { product -> dashboardViewModel.onProductClick(product) },
                { repeatItem -> dashboardViewModel.onRepeatItemClick(repeatItem) },
                CartButton2.Callbacks(
                    productCallback = { product, amount ->
                        cartSharedViewModel.updateProduct(
                            product,
                            amount,
                            whereFrom = "catalog"
                        )
                    },
                    repeatedCallback = { repeatItem, amount ->
                        cartSharedViewModel.updateProduct(
                            product = repeatItem.product,
                            quantity = amount,
                            composition = repeatItem.composition,
                            whereFrom = "repeat_order_block",
                            isModifierComposition = true
                        )
                    }
                ),
                RecommendationsAdapter.Callbacks(
                    { product ->
                        ProductFragment.create(
                            productId = product.id,
                            source = ProductFragment.Source.CATALOG_RECOMMENDATION
                        ).show(childFragmentManager, "ProductFragment")
                    },
                    CartButton2.Callbacks(
                        productCallback = { product, amount ->
                            cartSharedViewModel.updateProduct(
                                product,
                                amount,
                                whereFrom = "catalog_recommendation"
                            )
                        }
                    )
                )
            )
        )
        viewBinding.recyclerViewDashboard.adapter = adapter
        // Kept in a field because onDestroyView must detach this same instance.
        val categoryScrollListener = CategorySelection(viewBinding, this)
        categoryScrollListener.attach(viewBinding.recyclerViewDashboard)
        this.categoryScrollListener = categoryScrollListener
        viewBinding.viewCategoryFilter.attachScrollListener(viewBinding.recyclerViewDashboard)

        onSetupComplete()
    }

    /**
     * Runs before super so the binding is still readable when the listeners are detached.
     */
    override fun onDestroyView() {
        categoryScrollListener.detach()
        viewBinding.viewCategoryFilter.detachScrollListener()
        // The adapter is injected and outlives the view, so the RecyclerView is unhooked from it
        // here. A new view can then attach the same adapter.
        viewBinding.recyclerViewDashboard.adapter = null
        // Clearing the set after cancelling lets the next view run the fade-in again.
        animatorSet?.cancel()
        animatorSet = null
        destinationListener?.let {
            findNavController().removeOnDestinationChangedListener(it)
        }
        super.onDestroyView()
    }

    private fun onSetupComplete() {
    }

    fun onReload() {
        dashboardViewModel.load()
    }

    /** The feed loads once per screen; its view model keeps it while the view is made again. */
    override fun initialize() {
        dashboardViewModel.load()
        // The shared order view model polls the active orders while this screen is started.
        lifecycle.addObserver(orderSharedViewModel)
    }

    override val layoutId: Int
        get() = R.layout.fragment_dashboard

    /**
     * The product sheet can hide the cart button's content, so this shows it again when the sheet
     * is dismissed.
     */
    override fun onDismiss() {
        viewBinding.buttonCart.setContentVisible(true)
    }

    /**
     * Returns the same name for every event.
     */
    override fun getScreenName(event: String): String {
        return "main_screen"
    }

    class CategoryScroller(recyclerView: RecyclerView) : AbstractCategoryScroller(recyclerView) {

        /**
         * Read only when a scroll is measured, after construction. The base class sets up
         * scrollHelper before this lazy value exists and never reads offset while it is being
         * built.
         */
        override val offset: Int by lazy {
            recyclerView.resources.getDimensionPixelSize(R.dimen.dashboard_category_scroll_offset)
        }
    }

    class SimpleCategoryScroller(recyclerView: RecyclerView) :
        AbstractCategoryScroller(recyclerView)

    abstract class AbstractCategoryScroller(private val recyclerView: RecyclerView) {

        companion object {}

        /**
         * SimpleCategoryScroller keeps the default of zero, so it snaps the item exactly to the
         * list's start.
         */
        open val offset: Int = 0

        internal val scrollHelper = object : LinearSmoothScroller(recyclerView.context) {
            // Targets are aligned by their top edge to the top of the list, not just scrolled into
            // view.
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START

            override fun calculateDtToFit(
                viewStart: Int,
                viewEnd: Int,
                boxStart: Int,
                boxEnd: Int,
                snapPreference: Int
            ): Int {
                // With SNAP_TO_START the base delta lines the item's start up with the box start.
                // Adding offset moves that final position by offset pixels.
                return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference) + offset
            }
        }

        /**
         * Each scroll makes a new scroller, so a smooth scroll in flight keeps its own helper.
         */
        fun scrollToPosition(position: Int): Any {
            return try {
                // Any exception, including a layout manager that isn't a LinearLayoutManager, is
                // caught below, and the scroll is skipped without an error.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val visiblePosition = layoutManager.findFirstVisibleItemPosition()
                // Jumps close to the target first so the smooth scroll stays short
                when {
                    // Far targets jump to four items short of the target first. For example, with
                    // the first visible item at 2 and target 20, the list jumps to 16. With target
                    // 5, 5 − 4 = 1 is not past 2, so there is no jump.
                    position > visiblePosition && position - 4 > visiblePosition -> {
                        position.minus(4)
                    }
                    // The same applies going up. With the first visible item at 30 and target 10,
                    // the list jumps to 14, then smooth-scrolls up the last four items.
                    position < visiblePosition && position + 4 < visiblePosition -> {
                        position.plus(4)
                    }
                    else -> null
                }?.let { positionSmall ->
                    recyclerView.layoutManager?.scrollToPosition(positionSmall)
                }
                scrollHelper.targetPosition = position
                // Starts after the next layout pass, so the smooth scroll measures from the
                // position the jump produced.
                recyclerView.doOnPreDraw {
                    recyclerView.layoutManager?.startSmoothScroll(scrollHelper)
                }
            } catch (e: Exception) {
                Unit
            }
        }
    }
}
