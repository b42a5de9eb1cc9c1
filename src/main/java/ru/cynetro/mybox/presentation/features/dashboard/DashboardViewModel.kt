/*
 * Drives the dashboard screen: it builds one Dashboard from six repository sources, exposes it and
 * the user through LiveData, and turns clicks and incoming deep links into navigation or one-shot
 * events. Work starts in init, which subscribes to user updates, runs the location confirmation,
 * asks for an eligible notification and registers the deep-link handler. The current filter
 * selection in filtersMutable is shared state: load reads it when building the category request,
 * and every filter action writes it before calling load. A category deep link is stored in
 * linkedCategoryId and applied by the next successful load.
 */
package ru.cynetro.mybox.presentation.features.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.extensions.applyAsyncCompletable
import app.ui.extensions.applyAsyncSingle
import repository.CompilationRepository
import repository.FavoritesRepository
import repository.MenuRepository
import repository.MindboxRepository
import repository.OrderRepository
import repository.ProductRepository
import repository.SpecialRepository
import repository.UserLocalRepository
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import app.checkout.NotificationScheduler as NotificationUseCase
import app.mybox.core.SessionManager
import ru.cynetro.mybox.data.provider.DeepLinkProvider
import ru.cynetro.mybox.data.provider.user.UserUpdate
import ru.cynetro.mybox.data.provider.user.UserUpdateEmitter as UserUpdateProvider
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.domain.models.Category
import ru.cynetro.mybox.domain.models.CategoryShort
import ru.cynetro.mybox.domain.models.Dashboard
import ru.cynetro.mybox.domain.models.DeepLink
import ru.cynetro.mybox.domain.models.MenuFilters
import ru.cynetro.mybox.domain.models.ProductShort
import ru.cynetro.mybox.domain.models.RepeatList
import ru.cynetro.mybox.domain.models.RepeatedItem
import ru.cynetro.mybox.domain.models.SpecialShort
import ru.cynetro.mybox.domain.models.User
import ru.cynetro.mybox.domain.models.isAdds
import ru.cynetro.mybox.domain.usecases.ConfirmLocationUseCase
import ru.cynetro.mybox.domain.usecases.SetAddressUseCase
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.base.SingleLiveEvent
import ru.cynetro.mybox.presentation.base.UnitLiveEvent
import ru.cynetro.mybox.presentation.features.login.LoginType
import ru.cynetro.mybox.remoteconfig.models.Notification

/**
 * Takes its repositories, use cases and DashboardHelper destinations by constructor. The last
 * three parameters are not kept as fields and are used only while init runs.
 */
class DashboardViewModel(
    private val sessionProvider: SessionManager,
    private val specialRepository: SpecialRepository,
    private val compilationRepository: CompilationRepository,
    private val productRepository: ProductRepository,
    private val favoritesRepository: FavoritesRepository,
    private val menuRepository: MenuRepository,
    private val galvenorRepository: MindboxRepository,
    private val setAddressUseCase: SetAddressUseCase,
    private val userLocalRepository: UserLocalRepository,
    private val orderRepository: OrderRepository,
    private val dashboardDestinations: DashboardHelper,
    private val deepLinkProvider: DeepLinkProvider,
    notificationUseCase: NotificationUseCase,
    confirmLocationUseCase: ConfirmLocationUseCase,
    userUpdateProvider: UserUpdateProvider
) : BaseViewModel() {

    /**
     * Starts with the locally stored user, so observers get a value before any update arrives.
     */
    private val userMutable = MutableLiveData<User?>(userLocalRepository.user)
    val userLiveData: LiveData<User?> = userMutable

    private val _dashboardLiveData = MutableLiveData<Resource<Dashboard>>()
    val dashboardLiveData: LiveData<Resource<Dashboard>> = _dashboardLiveData

    private val productClickEvent = SingleLiveEvent<String>()
    val productIdLiveData: LiveData<String> = productClickEvent

    private val repeatItemEvent = SingleLiveEvent<RepeatedItem>()
    val repeatItemLiveData: LiveData<RepeatedItem> = repeatItemEvent

    private val categoryShortEvent = SingleLiveEvent<CategoryShort>()
    val categoryShortLiveData: LiveData<CategoryShort> = categoryShortEvent

    private val repeatEvent = SingleLiveEvent<Unit>()
    val repeatLiveData: LiveData<Unit> = repeatEvent

    private val categoryIdEvent = SingleLiveEvent<String>()
    val categoryIdLiveData: LiveData<String> = categoryIdEvent

    private val userStateMutable = MutableLiveData<Resource<User>>()
    val userStateLiveData: LiveData<Resource<User>> = userStateMutable

    private val notificationEvent = SingleLiveEvent<Resource<Notification?>>()
    val notificationLiveData: LiveData<Resource<Notification?>> = notificationEvent

    private val webUrlEvent = SingleLiveEvent<String>()
    val webUrlLiveData: LiveData<String> = webUrlEvent

    private val chatEvent = UnitLiveEvent()
    val chatLiveData: LiveData<Unit> = chatEvent

    private val bonusesRegistrationEvent = UnitLiveEvent()
    val bonusesRegistrationLiveData: LiveData<Unit> = bonusesRegistrationEvent

    /**
     * Null means no filters are applied. The menu request in load and both filter screens receive
     * this value as it is.
     */
    private val filtersMutable = MutableLiveData<MenuFilters.Selected?>(null)
    val filtersLiveData: LiveData<MenuFilters.Selected?> = filtersMutable

    private val filtersWarningEvent = UnitLiveEvent()
    val filtersWarningLiveData: LiveData<Unit> = filtersWarningEvent

    private val animationEndEvent = UnitLiveEvent()
    val animationEndLiveData: LiveData<Unit> = animationEndEvent

    /** A linked category, scrolled to once the feed that holds it has loaded. */
    private var linkedCategoryId: String? = null

    /**
     * The four steps here start when the view model is created, independently of one another, and
     * each result is delivered on the main thread.
     */
    init {
        // Each user update replaces userLiveData. Only a login or an address/point change also
        // clears filters and reloads the feed.
        userUpdateProvider.updates
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { upd ->
                if (upd.type == UserUpdate.Type.LOGIN || upd.type == UserUpdate.Type.ADDRESS_OR_POINT) {
                    // The filters are cleared before load because load reads filtersMutable when
                    // it builds the categories request. The reversed order would reload with the
                    // old filters.
                    filtersMutable.setValue(null)
                    load()
                }
                userMutable.setValue(upd.user)
            }.track()
        // A null bundle means nothing needs confirming. Errors are swallowed, so a failed check
        // leaves the screen unchanged.
        confirmLocationUseCase
            .execute()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { bundle ->
                    bundle?.let { navigate(dashboardDestinations.addressConfirm(it)) }
                },
                { }
            )
            .track()
        // The result goes into notificationEvent as a Resource, and its payload may be null.
        notificationUseCase.getEligibleNotification(Notification.Screen.DASHBOARD)
            .executeMaybe {
                notificationEvent.setValue(it)
            }
        // false: the link was redirected to the login or profile screen instead
        deepLinkProvider.handleDeepLink setDeepLinkHandler@{ deepLink ->
            if (!sessionProvider.isLoggedIn() && deepLink.needAuth) {
                navigate(dashboardDestinations.login(LoginType.DASHBOARD))
                return@setDeepLinkHandler false
            }
            when (deepLink) {
                is DeepLink.Dashboard -> Unit
                is DeepLink.DashboardProduct -> productClickEvent.setValue(deepLink.productId)
                is DeepLink.DashboardSpecial -> navigate(dashboardDestinations.special(deepLink.specialId))
                is DeepLink.DashboardCategory -> linkedCategoryId = deepLink.categoryId
                is DeepLink.DashboardOrder -> {
                    // Only the first order matching isActive is used. If there is no data, no
                    // navigation happens.
                    orderRepository.findOrder { it.isActive() }
                        .executeSingleWithCallback { resource ->
                            resource.dataOrNull()?.data?.let { order ->
                                navigate(dashboardDestinations.order(order.id))
                            }
                        }
                }
                is DeepLink.Cart -> navigate(dashboardDestinations.cart())
                is DeepLink.Favorites -> navigate(dashboardDestinations.favorites())
                is DeepLink.Profile,
                is DeepLink.ProfileSettings,
                is DeepLink.ProfileBonuses,
                is DeepLink.ProfileOrders -> {
                    // Profile links open the generic profile screen for all four link kinds, and
                    // the handler reports them as not fully handled.
                    navigate(dashboardDestinations.profile())
                    return@setDeepLinkHandler false
                }
                is DeepLink.BonusesInfo -> navigate(dashboardDestinations.bonusesInfo())
                is DeepLink.BonusesRegistration -> {
                    // Members already in the loyalty program get an event on this screen rather
                    // than the registration screen.
                    if (userLocalRepository.user.isRegisteredInLoyaltyProgram) {
                        bonusesRegistrationEvent.call()
                    } else {
                        navigate(dashboardDestinations.bonusesRegistration())
                    }
                }
                is DeepLink.Chat -> chatEvent.call()
                is DeepLink.WebUrl -> webUrlEvent.setValue(deepLink.url)
                else -> Unit
            }
            // Every other branch that didn't return early reports the link as handled, including
            // the Dashboard and unknown links that do nothing.
            true
        }
    }

    /**
     * Only acts while filters are set. It fires when no category in the flattened tree has
     * products. Example: filters set and both categories have null or empty product lists, so the
     * event is logged and the warning is sent. If one product is found anywhere, nothing happens.
     */
    private fun checkFiltersWarning(dashboard: Dashboard) {
        val filters = filtersMutable.value ?: return
        if (Category.flatten(dashboard.categories).none { !it.products.isNullOrEmpty() }) {
            BaseAnalytics.withAnalytics { it.nothingMenuFiltersResults(filters) }
            filtersWarningEvent.postValue(Unit)
        }
    }

    fun onMenuClick() {
        // Both categories and specialsData must be present. Otherwise the method returns without
        // navigating or logging.
        val categories = dashboardLiveData.value?.dataOrNull()?.categories ?: return
        val categoryShorts = categories.map { category ->
            category.toCategoryShort()
        }
        val specialsData = dashboardLiveData.value?.dataOrNull()?.specialsData ?: return
        navigate(
            dashboardDestinations.menu(
                categoryShorts,
                specialsData.title,
                specialsData.icon
            )
        )
        BaseAnalytics.withAnalytics { it.logMenuButton() }
    }

    fun onProductClick(product: ProductShort) {
        // Items whose type counts as adds are ignored, and neither an event nor analytics is sent
        // for them.
        if (product.type.isAdds()) return
        productClickEvent.setValue(product.id)
        BaseAnalytics.withAnalytics { it.logSelectProduct(product) }
    }

    fun onAccountClick() {
        if (sessionProvider.isLoggedIn()) {
            navigate(dashboardDestinations.profile())
        } else {
            navigate(dashboardDestinations.login(LoginType.DASHBOARD))
        }
    }

    fun onSignInClick() {
        navigate(dashboardDestinations.login(LoginType.DASHBOARD))
        BaseAnalytics.withAnalytics { it.logLoginButton() }
    }

    fun onSpecialClick(special: SpecialShort) {
        navigate(dashboardDestinations.special(special.id))
        // The index falls back to 0 only when there is no dashboard data. A special missing from
        // the list gives indexOf's -1. Example: specials [S1, S2] and a click on S2 logs index 1.
        val index = _dashboardLiveData.value?.dataOrNull()?.specialsData?.specials?.indexOf(special) ?: 0
        BaseAnalytics.withAnalytics { it.logSelectPromotion(special, index) }
    }

    fun onViewCategory(category: Category) {
        galvenorRepository.viewCategory(category.id)
        BaseAnalytics.withAnalytics { it.logViewCategory(category) }
    }

    fun onCategoryClick(category: CategoryShort) {
        // Opens the first child when the category has children. Example: a category with childs
        // [C1, C2] emits C1, and a category with null or empty childs emits itself.
        categoryShortEvent.setValue(category.childs?.firstOrNull() ?: category)
    }

    /**
     * Zips six sources into one Dashboard, so a failure of any one fails the whole load. The
     * filter value is read when load is called, not when the request runs.
     */
    fun load(scrollToFirstCategory: Boolean = false) {
        Single.zip(
            specialRepository.dashboardSpecials(),
            compilationRepository.getCompilations(),
            productRepository.recommendations(),
            favoritesRepository.favorites(),
            menuRepository.categories(filtersMutable.value),
            orderRepository.findOrder { true }
        ) { specialsData, compilations, recommendations, favoritesList, categories, lastOrder ->
            Dashboard(specialsData, compilations, RepeatList.EMPTY, recommendations, categories, lastOrder.data)
        }
            .doOnSuccess { dashboard -> checkFiltersWarning(dashboard) }
            .doOnSuccess { dashboard -> linkedCategoryId?.let { id -> dashboard.scrollToCategory = Category.flatten(dashboard.categories).firstOrNull { it.id == id }?.toCategoryShort() }; linkedCategoryId = null }
            .map { dashboard ->
                if (scrollToFirstCategory) {
                    // Runs after the linked-category step and overwrites its target when
                    // scrollToFirstCategory is true. Example: categories [A(childs A1, A2), B]
                    // gives A1. If A has no children, the result is A.
                    dashboard.scrollToCategory = dashboard.categories.firstOrNull()?.childs?.firstOrNull()?.toCategoryShort()
                        ?: dashboard.categories.firstOrNull()?.toCategoryShort()
                }
                dashboard
            }
            .executeSingle(_dashboardLiveData)
    }

    fun onFavoritesClick() {
        if (sessionProvider.isLoggedIn()) {
            navigate(dashboardDestinations.favorites())
        } else {
            navigate(dashboardDestinations.login(LoginType.FAVORITES))
        }
    }

    fun onFilterCategoryClick(categoryFromFilter: CategoryShort) {
        BaseAnalytics.withAnalytics { it.logSelectTag(categoryFromFilter) }
        categoryShortEvent.setValue(categoryFromFilter)
    }

    fun onFiltersClick() {
        BaseAnalytics.withAnalytics { it.logActiveSearchFiltersMenu() }
        // Opens the filter screen with the current selection and false. onFiltersEditClick passes
        // true with the same selection.
        navigate(dashboardDestinations.filters(filtersMutable.value, false))
    }

    /**
     * Same state change as clearFilters, but this also logs the cancel-filters analytics event.
     */
    fun onFiltersReset() {
        filtersMutable.setValue(null)
        load(true)
        BaseAnalytics.withAnalytics { it.logCancelSearchFiltersAlt() }
    }

    fun applyFilters(selected: MenuFilters.Selected?) {
        // Null is accepted and acts like clearing. The reload scrolls to the first category of the
        // new feed.
        filtersMutable.setValue(selected)
        load(true)
    }

    fun clearFilters() {
        filtersMutable.setValue(null)
        load(true)
    }

    fun onHeaderAndActionsAnimationEnded() {
        // Waits two seconds before sending the event. Each call starts its own timer, so repeated
        // calls each send an event, and errors are ignored.
        Completable.timer(2, TimeUnit.SECONDS)
            .applyAsyncCompletable()
            .subscribe(
                { animationEndEvent.call() },
                { }
            )
            .track()
    }

    fun onRepeatClick() {
        // Carries no data, so observers only learn that repeat was requested.
        repeatEvent.setValue(Unit)
    }

    /**
     * The tapped item is passed on unchanged for the observer to handle.
     */
    fun onRepeatItemClick(repeatItem: RepeatedItem) {
        repeatItemEvent.setValue(repeatItem)
    }

    /**
     * Goes straight to the given order, unlike the order deep link, which first looks up an active
     * one.
     */
    fun onOrderClick(orderId: String) {
        navigate(dashboardDestinations.order(orderId))
    }

    fun onHomeActionClick() {
        navigate(dashboardDestinations.homeAction())
    }

    fun onCartClick() {
        navigate(dashboardDestinations.cart())
    }

    fun onFiltersEditClick() {
        // Same current selection as onFiltersClick, but opened with true and without analytics.
        navigate(dashboardDestinations.filters(filtersMutable.value, true))
    }
}
