/*
 * Builds and holds the app's object graph. The Builder supplies the NetworkModule, and the init
 * block registers one lazy provider for each key class. get answers a request by running that
 * provider, whose own get calls pull in each dependency the same way. Nothing is built during
 * registration, so the first request for a type builds its whole chain of dependencies and caches
 * every non-ViewModel object along the way. The graph reaches the app in three ways:
 * inject(application), the ViewModel factory, and the dispatching injector that calls
 * injectMembers.
 */
package app.injection

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.factory.AddressRepositoryFactory
import app.data.factory.AuthRepositoryFactory
import app.data.factory.BannersRepositoryFactory
import app.data.factory.BonusesRepositoryFactory
import app.data.factory.CartRepositoryFactory
import app.data.factory.CityRepositoryFactory
import app.data.factory.DeliveryZoneRepositoryFactory
import app.data.factory.FavoritesRepositoryFactory
import app.data.factory.GalvenorRepositoryFactory
import app.data.factory.HDEChatRepositoryFactory
import app.data.factory.MenuRepositoryFactory
import app.data.factory.OrderRepositoryFactory
import app.data.factory.PaymentCardRepositoryFactory
import app.data.factory.PointsRepositoryFactory
import app.data.factory.ProductRepositoryFactory
import app.data.factory.ServiceObjectFactory
import app.data.factory.SingleDependencyProvider
import app.data.factory.SmsRepositoryFactory
import app.data.factory.SpecialRepositoryFactory
import app.data.factory.UserRepositoryFactory
import app.data.factory.VersionsRepositoryFactory
import app.data.factory.YandexGeocoderRepositoryFactory
import app.di.network.NetworkModule
import app.mybox.core.DebugEndpointRepository
import app.mybox.core.SessionManager
import app.prefs.PreferencesStore
import app.provider.EndpointProvider
import app.ui.GsmPushPresenterFactory
import app.ui.GsmPushViewModelFactory
import com.google.gson.Gson
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import injection.main.MainActivityMembersInjector
import injection.main.MainViewModelFactory
import java.lang.reflect.Constructor
import javax.inject.Provider
import repository.AddressRepository
import repository.AuthRepository
import repository.BannersRepository
import repository.BonusesRepository
import repository.CheckoutParamsRepository
import repository.CityRepository
import repository.DeliveryZoneRepository
import repository.FavoritesRepository
import repository.HdeChatRepository
import repository.MenuRepository
import repository.MindboxRepository
import repository.OrderRepository
import repository.PaymentCardRepository
import repository.PointsRepository
import repository.ProductRepository
import repository.SmsRepository
import repository.SpecialRepository
import repository.UserLocalRepository
import repository.UserRepository
import repository.VersionsRepository
import repository.YandexGeocoderRepository
import ru.cynetro.mybox.MyBoxApplication
import ru.cynetro.mybox.data.provider.location.UserLocationProvider
import ru.cynetro.mybox.data.remote.api.ApiService
import ru.cynetro.mybox.data.remote.api.HDEApiService
import ru.cynetro.mybox.data.remote.api.YandexApiService
import ru.cynetro.mybox.data.remote.api.auth.AuthService
import ru.cynetro.mybox.data.remote.api.auth.Authenticator
import ru.cynetro.mybox.data.remote.api.auth.Authenticator_Factory
import ru.cynetro.mybox.messaging.FcmMessagingService
import ru.cynetro.mybox.messaging.FcmMessagingService_MembersInjector
import ru.cynetro.mybox.messaging.HmsMessagingService
import ru.cynetro.mybox.messaging.HmsMessagingService_MembersInjector
import ru.cynetro.mybox.presentation.MainActivity
import ru.cynetro.mybox.presentation.MainViewModel
import ru.cynetro.mybox.presentation.base.BaseActivity
import ru.cynetro.mybox.presentation.base.BaseActivity_MembersInjector
import ru.cynetro.mybox.presentation.base.BaseFragment
import ru.cynetro.mybox.presentation.base.BaseFragment_MembersInjector
import ru.cynetro.mybox.presentation.features.login.gsmpush.GsmPushDestinations
import ru.cynetro.mybox.presentation.features.login.gsmpush.GsmPushViewModel
import ru.cynetro.mybox.presentation.shared.AuthSharedViewModel
import ru.cynetro.mybox.presentation.shared.AuthSharedViewModel_Factory
import ru.cynetro.mybox.presentation.base.BaseBottomDialogFragment
import ru.cynetro.mybox.presentation.base.BaseBottomDialogFragment_MembersInjector
import ru.cynetro.mybox.presentation.debug.endpoint.EndpointAdapter
import ru.cynetro.mybox.presentation.debug.endpoint.EndpointFragment
import ru.cynetro.mybox.presentation.features.support.SupportFragment
import ru.cynetro.mybox.presentation.features.support.SupportLinksAdapter
import ru.cynetro.mybox.presentation.features.bonuseshistory.BonusesHistoryFragment
import app.transactions.TransactionsWithDateAdapter
import diff.OrderDiffCallback

/**
 * The app's object graph, written by hand (there is no Dagger component to generate one from).
 *
 * Each type is made once and kept, except ViewModels, which are made anew for each request. The
 * graph is built from the first commit's own factories (`*Factory.newInstance`) where they
 * exist; any other class is made by its constructor, with each parameter taken from the graph.
 * The members of activities, fragments and services are set through their members-injectors,
 * which the [DispatchingAndroidInjector] handed to the application calls.
 */
class AppComponent private constructor(private val networkModule: NetworkModule) {

    /**
     * Collects the one required module before the component exists. The component's constructor is
     * private, so builder().networkModule(...).build() is the only way to make one.
     */
    class Builder {
        private var networkModule: NetworkModule? = null

        fun networkModule(networkModule: NetworkModule): Builder = apply { this.networkModule = networkModule }

        /**
         * Calling build without networkModule fails with an IllegalStateException carrying this
         * message. It does not produce a component that has no source for Context, Gson or the API
         * services.
         */
        fun build(): AppComponent = AppComponent(checkNotNull(networkModule) { "NetworkModule must be set" })
    }

    companion object {
        /**
         * JvmStatic lets Java callers write AppComponent.builder() directly, without going through
         * Companion.
         */
        @JvmStatic
        fun builder(): Builder = Builder()

        /**
         * The classes whose members are injected (their Base* class calls the injection).
         */
        private val INJECTED_CLASSES = listOf(
            "ru.cynetro.mybox.presentation.MainActivity",
            "ru.cynetro.mybox.presentation.debug.endpoint.EndpointFragment",
            "ru.cynetro.mybox.presentation.debug.other.OtherSettingsFragment",
            "ru.cynetro.mybox.presentation.debug.pickfile.PickFileFragment",
            "ru.cynetro.mybox.presentation.features.addressselector.AddressSelectorFragment",
            "ru.cynetro.mybox.presentation.features.addressselector.profile.ProfileAddressSelectorFragment",
            "ru.cynetro.mybox.presentation.features.adressconfirm.AddressConfirmFragment",
            "ru.cynetro.mybox.presentation.features.banners.BannerFragment",
            "ru.cynetro.mybox.presentation.features.bonuses.info.BonusesInfoFragment",
            "ru.cynetro.mybox.presentation.features.bonuses.registration.BonusesRegistrationFragment",
            "ru.cynetro.mybox.presentation.features.bonuses.select.BonusesSelectFragment",
            "ru.cynetro.mybox.presentation.features.bonuseshistory.BonusesHistoryFragment",
            "ru.cynetro.mybox.presentation.features.cancelorder.CancelOrderFragment",
            "ru.cynetro.mybox.presentation.features.cart.CartFragment",
            "ru.cynetro.mybox.presentation.features.cart.invalid.CartInvalidFragment",
            "ru.cynetro.mybox.presentation.features.cart.payment.PaymentMethodFragment",
            "ru.cynetro.mybox.presentation.features.cart.paymentcard.PaymentCardFragment",
            "ru.cynetro.mybox.presentation.features.cart.promocode.PromoCodeFragment",
            "ru.cynetro.mybox.presentation.features.chat.ChatFragment",
            "ru.cynetro.mybox.presentation.features.chat.fullscreenphoto.FullScreenPhotoFragment",
            "ru.cynetro.mybox.presentation.features.checkout.CheckoutFragment",
            "ru.cynetro.mybox.presentation.features.checkout.email.EmailAddFragment",
            "ru.cynetro.mybox.presentation.features.cityselector.CitySelectorFragment",
            "ru.cynetro.mybox.presentation.features.dashboard.DashboardFragment",
            "ru.cynetro.mybox.presentation.features.datepicker.DatePickerFragment",
            "ru.cynetro.mybox.presentation.features.deliveryaddress.DeliveryAddressFragment",
            "ru.cynetro.mybox.presentation.features.deliveryaddressselector.DeliveryAddressSelectorFragment",
            "ru.cynetro.mybox.presentation.features.favorites.FavoritesFragment",
            "ru.cynetro.mybox.presentation.features.filters.FiltersFragment",
            "ru.cynetro.mybox.presentation.features.login.LoginFragment",
            "ru.cynetro.mybox.presentation.features.login.entername.EnterNameFragment",
            "ru.cynetro.mybox.presentation.features.login.gsmpush.GsmPushFragment",
            "ru.cynetro.mybox.presentation.features.login.smscode.SmsCodeFragment",
            "ru.cynetro.mybox.presentation.features.map.MapFragment",
            "ru.cynetro.mybox.presentation.features.map.start.MapStartFragment",
            "ru.cynetro.mybox.presentation.features.menu.MenuFragment",
            "ru.cynetro.mybox.presentation.features.onboarding.OnboardingFragment",
            "ru.cynetro.mybox.presentation.features.onboarding.pages.OnboardingFirstFragment",
            "ru.cynetro.mybox.presentation.features.onboarding.pages.OnboardingLocationFragment",
            "ru.cynetro.mybox.presentation.features.onboarding.pages.OnboardingNotificationsFragment",
            "ru.cynetro.mybox.presentation.features.order.OrderDetailsFragment",
            "ru.cynetro.mybox.presentation.features.orderlist.OrderListFragment",
            "ru.cynetro.mybox.presentation.features.pointsselector.PointsSelectorFragment",
            "ru.cynetro.mybox.presentation.features.product.ProductFragment",
            "ru.cynetro.mybox.presentation.features.profile.ProfileFragment",
            "ru.cynetro.mybox.presentation.features.rateorder.RateOrderFragment",
            "ru.cynetro.mybox.presentation.features.servicekit.ServiceKitFragment",
            "ru.cynetro.mybox.presentation.features.settings.SettingsFragment",
            "ru.cynetro.mybox.presentation.features.special.SpecialFragment",
            "ru.cynetro.mybox.presentation.features.splash.SplashFragment",
            "ru.cynetro.mybox.presentation.features.support.SupportFragment",
            "ru.cynetro.mybox.presentation.features.webview.WebViewFragment",
            "ru.cynetro.mybox.presentation.shared.ChatActivity",
            "ru.cynetro.mybox.messaging.FcmMessagingService",
            "ru.cynetro.mybox.messaging.HmsMessagingService",
        )
    }

    /**
     * Holds the providers registered by bind, keyed by the exact class a caller asks for; a type
     * with no entry falls back to reflective construction in create. It must stay above
     * viewModelFactory, androidInjector and init, because Kotlin runs property initializers and
     * init blocks in textual order and init writes to this map.
     */
    private val bindings = HashMap<Class<*>, Provider<*>>()
    /**
     * Caches the objects already built, keyed like bindings. An entry is added on a type's first
     * get and returned on every later get. Nothing removes entries, so each non-ViewModel key
     * gives one shared object for as long as the component lives.
     */
    private val instances = HashMap<Class<*>, Any>()

    /**
     * The factory the screens' viewModels()/activityViewModels() use.
     */
    val viewModelFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        // AndroidX calls create only when the owner's ViewModelStore has no instance of modelClass
        // yet. So although get builds a fresh ViewModel on every call, each store still keeps one.
        // The class is resolved like any other key: its binding if it has one, else its widest
        // public constructor.
        override fun <T : ViewModel> create(modelClass: Class<T>): T = get(modelClass)
    }

    /**
     * Dagger's dispatching injector gets an empty map keyed by class and a map from class name to
     * factory. Each factory yields an injector whose inject call passes the instance to
     * injectMembers. Lookup goes by the instance's exact class name, so a subclass is injected
     * only if its own name is listed in INJECTED_CLASSES.
     */
    val androidInjector: DispatchingAndroidInjector<Any> = DispatchingAndroidInjector_Factory.newInstance(
        emptyMap(),
        INJECTED_CLASSES.associateWith { Provider<AndroidInjector.Factory<*>> { AndroidInjector.Factory<Any> { instance -> AndroidInjector<Any> { injectMembers(it) } } } }
    )

    init {
        // This is the application the module was built with. It is bound below both as Context
        // and, by a cast, as Application, so getApplication must return an Application. Otherwise
        // the first request for Application throws ClassCastException.
        val context = networkModule.getApplication()
        bind(Context::class.java) { context }
        bind(Application::class.java) { context as Application }
        // Binding the module itself means factories and constructors that take a NetworkModule
        // parameter receive this same module.
        bind(NetworkModule::class.java) { networkModule }
        // Constructors that take a ViewModelProvider.Factory receive viewModelFactory. It is
        // already set here, because the property initializers above run before init.
        bind(ViewModelProvider.Factory::class.java) { viewModelFactory }
        bind(Gson::class.java) { networkModule.createGson() }
        // Each get() inside a provider takes its type from the parameter it fills. createPrefs
        // therefore receives whatever types its two parameters declare, each resolved when
        // PreferencesStore is first requested.
        bind(PreferencesStore::class.java) { networkModule.createPrefs(get(), get()) }
        bind(SessionManager::class.java) { SessionManager(get()) }
        bind(DebugEndpointRepository::class.java) { DebugEndpointRepository(get(), get()) }
        bind(EndpointProvider::class.java) { EndpointProvider(get()) }
        // The order of registration does not matter: these lambdas run only on first request, so
        // AuthService may depend on types bound further down. The dependency chains must not loop,
        // because a type that needs itself, directly or through others, would recurse through get
        // until the stack overflows.
        bind(AuthService::class.java) { networkModule.createAuthService(get(), get(), get(), get(), get()) }
        bind(Authenticator::class.java) { Authenticator_Factory.newInstance(get(), get(), get()) }
        bind(ApiService::class.java) { networkModule.createApiService(get(), get(), get(), get(), get(), get()) }
        bind(HDEApiService::class.java) { networkModule.createHdeApiService(get(), get(), get(), get(), get()) }
        bind(YandexApiService::class.java) { networkModule.createYandexApiService(get(), get(), get(), get(), get()) }

        // BaseFragment and BaseBottomDialogFragment injection below also fetches
        // UserLocalRepository by name. Every such fragment therefore receives this one cached
        // object.
        bind(UserLocalRepository::class.java) { ServiceObjectFactory.newInstance(get()) }
        bind(UserRepository::class.java) { UserRepositoryFactory.newInstance(get(), get(), get()) }
        bind(AddressRepository::class.java) { AddressRepositoryFactory.newInstance(get(), get(), get()) }
        bind(AuthRepository::class.java) { AuthRepositoryFactory.newInstance(get(), get(), get()) }
        bind(BannersRepository::class.java) { BannersRepositoryFactory.newInstance(get(), get()) }
        bind(BonusesRepository::class.java) { BonusesRepositoryFactory.newInstance(get(), get(), get()) }
        bind(repository.CartRepository::class.java) { CartRepositoryFactory.newInstance(get(), get(), get(), get(), get(), get(), get()) }
        bind(CheckoutParamsRepository::class.java) { SingleDependencyProvider.provideInstance(get()) }
        bind(CityRepository::class.java) { CityRepositoryFactory.newInstance(get(), get()) }
        bind(DeliveryZoneRepository::class.java) { DeliveryZoneRepositoryFactory.newInstance(get(), get(), get()) }
        bind(FavoritesRepository::class.java) { FavoritesRepositoryFactory.newInstance(get(), get(), get(), get()) }
        bind(HdeChatRepository::class.java) { HDEChatRepositoryFactory.newInstance(get(), get()) }
        bind(MindboxRepository::class.java) { GalvenorRepositoryFactory.newInstance(get()) }
        bind(MenuRepository::class.java) { MenuRepositoryFactory.newInstance(get(), get(), get(), get(), get(), get()) }
        bind(OrderRepository::class.java) { OrderRepositoryFactory.newInstance(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        bind(PaymentCardRepository::class.java) { PaymentCardRepositoryFactory.newInstance(get(), get(), get()) }
        bind(PointsRepository::class.java) { PointsRepositoryFactory.newInstance(get(), get(), get()) }
        bind(ProductRepository::class.java) { ProductRepositoryFactory.newInstance(get(), get(), get(), get(), get(), get(), get()) }
        bind(SmsRepository::class.java) { SmsRepositoryFactory.newInstance(get(), get(), get()) }
        bind(SpecialRepository::class.java) { SpecialRepositoryFactory.newInstance(get(), get(), get(), get()) }
        bind(VersionsRepository::class.java) { VersionsRepositoryFactory.newInstance(get(), get()) }
        bind(YandexGeocoderRepository::class.java) { YandexGeocoderRepositoryFactory.newInstance(get(), get(), get()) }

        bind(MainViewModel::class.java) { MainViewModelFactory.newInstance(get(), get()) }
        // The screens' view models and what they need, through the first commit's factories.
        bind(ru.cynetro.mybox.presentation.shared.CartSharedViewModel::class.java) { ru.cynetro.mybox.presentation.shared.CartSharedViewModel_Factory.newInstance(get(), get(), get(), get()) }
        bind(ru.cynetro.mybox.presentation.shared.OrderSharedViewModel::class.java) { ru.cynetro.mybox.presentation.shared.OrderSharedViewModel_Factory.newInstance(get(), get()) }
        bind(ru.cynetro.mybox.presentation.shared.MenuFiltersViewModel::class.java) { ru.cynetro.mybox.presentation.shared.AltNoArgSharedViewModel_Factory.newInstance() }
        bind(ru.cynetro.mybox.presentation.shared.FavoriteItemViewModel::class.java) { ru.cynetro.mybox.presentation.shared.AltNoArgSharedViewModel2_Factory.newInstance() }

        bind(AuthSharedViewModel::class.java) { AuthSharedViewModel_Factory.newInstance(get(), get(), get()) }
        bind(GsmPushDestinations::class.java) { GsmPushPresenterFactory.newInstance() }
        bind(GsmPushViewModel::class.java) { GsmPushViewModelFactory.newInstance(get(), get(), get(), get()) }
        bind(ru.cynetro.mybox.presentation.features.menu.MenuViewModel::class.java) { app.menu.MenuProvider.create() }
        bind(repository.PaymentRepository::class.java) { app.data.factory.ServicesProvider.provideInstance(get(), get(), get(), get()) }
        bind(ru.cynetro.mybox.presentation.shared.PaymentSharedViewModelV2::class.java) { ru.cynetro.mybox.presentation.shared.PaymentSharedViewModelV2_Factory.newInstance(get(), get()) }
        bind(ru.cynetro.mybox.presentation.features.cart.paymentcard.PaymentCardViewModel::class.java) { paymentcard.di.PaymentCardViewModelFactory.createViewModel() }
        bind(ru.cynetro.mybox.presentation.features.cancelorder.CancelOrderViewModel::class.java) { app.orders.cancel.CancelOrderViewModelFactory.provideInstance(get()) }
        bind(ru.cynetro.mybox.presentation.features.orderlist.OrderListViewModel::class.java) { orderlist.di.OrderListViewModelFactory.newInstance(get(), get()) }

        bind(repository.CompilationRepository::class.java) { app.data.factory.ApiBackedFactory.newInstance(get(), get()) }
        bind(ru.cynetro.mybox.presentation.features.dashboard.DashboardHelper::class.java) { app.category.scroll.DashboardHelperFactory.newHelper() }
        // The dashboard's model takes fifteen graph values. Each get() is filled by the type of
        // the parameter it is passed to, so newInstance's parameters can change without edits
        // here, provided every new parameter type is bound or has a public constructor.
        bind(ru.cynetro.mybox.presentation.features.dashboard.DashboardViewModel::class.java) { app.category.scroll.DashboardViewModelFactory.newInstance(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        bind(ru.cynetro.mybox.presentation.shared.EmailViewModel::class.java) { ru.cynetro.mybox.presentation.shared.NoArgSharedViewModel_Factory.newInstance() }

        bind(app.providers.BonusesDestinations::class.java) { app.providers.DefaultProviderFactory.create() }
        bind(app.providers.LoyaltyEntryViewModel::class.java) { app.providers.ComponentFactory.newInstance(get(), get(), get()) }

    }

    /**
     * Registers or replaces the provider for a key: a second bind for the same class overwrites
     * the first, and nothing is built until get asks for it.
     */
    private fun <T> bind(type: Class<T>, provider: Provider<T>) {
        bindings[type] = provider
    }

    /**
     * This reified shorthand is used inside providers. The type expected at the call site becomes
     * the key, so get() passed to a parameter of type X looks up exactly X, not a subtype or a
     * supertype.
     */
    private inline fun <reified T> get(): T = get(T::class.java)

    /**
     * The instance of [type]: its binding's, else one made by its constructor. Both are kept,
     * except ViewModels, which are made anew each time.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(type: Class<T>): T {
        // A class that extends ViewModel skips the cache entirely: its provider, or create, runs
        // on every call. A provider that returns null also falls through to create, here and
        // below.
        if (ViewModel::class.java.isAssignableFrom(type)) return (bindings[type] as Provider<T>?)?.get() ?: create(type)
        // Every other class is served from the cache first. This returns before any provider runs,
        // so a binding's lambda runs at most once for each key.
        instances[type]?.let { return it as T }
        val instance = (bindings[type] as Provider<T>?)?.get() ?: create(type)
        // The result is stored under the requested class only. Asking once for an interface and
        // once for its implementing class gives two separate objects, unless one binding fetches
        // the other.
        instances[type] = instance as Any
        return instance
    }

    private fun <T> create(type: Class<T>): T {
        // This is the fallback for unbound types. getConstructors lists only public constructors,
        // and the non-synthetic one with the most parameters is chosen; when counts are equal, the
        // first in the array wins. An interface or a class with no public constructor has no
        // candidates and fails with the message below.
        val constructor = type.constructors
            .filter { !it.isSynthetic }
            .maxByOrNull { it.parameterCount }
            ?: throw IllegalStateException("No binding and no public constructor for ${type.name}")
        // Each parameter type is resolved through get before the call, which recursively fetches
        // or builds its dependencies. A generic parameter is looked up by its raw class, and a
        // ViewModel parameter gets a fresh model.
        @Suppress("UNCHECKED_CAST")
        return (constructor as Constructor<T>).newInstance(*constructor.parameterTypes.map { get(it) }.toTypedArray())
    }

    /**
     * Runs once for each activity, fragment or service the dispatching injector handles. The
     * checks are independent ifs, not a chain, so an instance that matches several types gets
     * every matching injection, in this order and with base-class members first. For example, a
     * MenuFragment that is also a BaseFragment gets the factory and repository before its menu
     * adapter.
     */
    private fun injectMembers(instance: Any) {
        if (instance is BaseActivity) {
            // Activities that derive from BaseActivity receive the shared viewModelFactory, the
            // same object get returns for ViewModelProvider.Factory.
            BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory)
        }
        if (instance is MainActivity) {
            // The two Providers put off their lookups until the injector reads them. Each get()
            // takes its type from the matching parameter of the injector's constructor.
            MainActivityMembersInjector(Provider { get() }, Provider { get() }).injectMembers(instance)
        }
        if (instance is FcmMessagingService) {
            // Both push services get their notification helper through get(), so they share one
            // cached helper with each other and with any other class that asks for that type.
            FcmMessagingService_MembersInjector.injectNotificationHelper(instance, get())
        }
        if (instance is HmsMessagingService) {
            HmsMessagingService_MembersInjector.injectNotificationHelper(instance, get())
        }
        if (instance is BaseFragment) {
            // These providers are evaluated only when the injector reads them. The repository is
            // the cached object bound in init, and the factory is this component's own.
            BaseFragment_MembersInjector(Provider { viewModelFactory }, Provider { get<UserLocalRepository>() })
                .injectMembers(instance)
        }
        // The screens' own members: bottom sheets get the factory, lists their adapters.
        if (instance is ru.cynetro.mybox.presentation.base.BaseBottomDialogFragment) {
            ru.cynetro.mybox.presentation.base.BaseBottomDialogFragment_MembersInjector(Provider { viewModelFactory }, Provider { get<UserLocalRepository>() })
                .injectMembers(instance)
        }
        if (instance is ru.cynetro.mybox.presentation.features.menu.MenuFragment) {
            // Adapters are made here, outside the graph, so each injected screen instance gets its
            // own new adapter rather than a cached one.
            app.menu.MenuFragmentInjector.injectMenuAdapter(instance, ru.cynetro.mybox.presentation.features.menu.MenuAdapter())
        }
        if (instance is EndpointFragment) instance.endpointAdapter = EndpointAdapter()
        if (instance is SupportFragment) instance.supportLinksAdapter = SupportLinksAdapter()
        if (instance is BonusesHistoryFragment) instance.bonusesHistoryAdapter = TransactionsWithDateAdapter(OrderDiffCallback())
        if (instance is ru.cynetro.mybox.presentation.features.cart.payment.PaymentMethodFragment) {
            instance.paymentMethodAdapter = ru.cynetro.mybox.presentation.features.cart.payment.PaymentMethodAdapter()
        }
        if (instance is ru.cynetro.mybox.presentation.features.cart.promocode.PromoCodeFragment) {
            instance.promocodeAdapter = app.promocode.SpecialProductAdapter()
        }
        if (instance is ru.cynetro.mybox.presentation.features.cancelorder.CancelOrderFragment) {
            app.orders.cancel.CancelOrderFragmentInjector.injectReasonsAdapter(instance, app.orders.cancel.CancelReasonAdapter())
        }
        if (instance is ru.cynetro.mybox.presentation.features.cityselector.CitySelectorFragment) {
            instance.citiesAdapter = ru.cynetro.mybox.presentation.features.cityselector.CitySelectorsAdapter(OrderDiffCallback())
        }
        if (instance is ru.cynetro.mybox.presentation.features.pointsselector.PointsSelectorFragment) {
            instance.pointsSelectorAdapter = ru.cynetro.mybox.presentation.features.pointsselector.PointsSelectorAdapter()
        }

        if (instance is ru.cynetro.mybox.presentation.features.cart.CartFragment) {
            instance.cartAdapter = ru.cynetro.mybox.presentation.features.cart.CartAdapter()
            // The two recommendation adapters are separate objects, but the values passed into
            // both come from the cache and are shared. The same holds for ProductFragment's three
            // adapters below.
            instance.cartRecommendationAdapter1 = ru.cynetro.mybox.presentation.features.cart.CartRecommendationAdapter(get(), get())
            instance.cartRecommendationAdapter2 = ru.cynetro.mybox.presentation.features.cart.CartRecommendationAdapter(get(), get())
        }

        if (instance is ru.cynetro.mybox.presentation.features.cart.invalid.CartInvalidFragment) {
            instance.cartInvalidAdapter = ru.cynetro.mybox.presentation.features.cart.invalid.CartInvalidAdapter(get())
        }

        if (instance is ru.cynetro.mybox.presentation.features.addressselector.AddressSelectorFragment) {
            instance.addressSelectorAdapter = ru.cynetro.mybox.presentation.features.addressselector.AddressSelectorAdapter()
            // This is the same adapter class that PointsSelectorFragment uses, but a separate
            // object, so the two screens do not share an adapter.
            instance.pointsSelectorAdapter = ru.cynetro.mybox.presentation.features.pointsselector.PointsSelectorAdapter()
        }
        if (instance is ru.cynetro.mybox.presentation.features.addressselector.profile.ProfileAddressSelectorFragment) {
            instance.selectorAdapter = ru.cynetro.mybox.presentation.features.addressselector.AddressSelectorAdapter()
        }

        if (instance is ru.cynetro.mybox.presentation.features.favorites.FavoritesFragment) {
            instance.favoritesProductsAdapter = ru.cynetro.mybox.presentation.features.favorites.FavoritesProductsAdapter(get(), get(), diff.DiffUtilCallbackFactory())
        }
        if (instance is ru.cynetro.mybox.presentation.features.special.SpecialFragment) {
            instance.specialProductsAdapter = ru.cynetro.mybox.presentation.features.special.SpecialProductsAdapter(get(), get())
        }

        if (instance is ru.cynetro.mybox.presentation.features.dashboard.DashboardFragment) {
            app.category.scroll.DashboardFragmentMembersInjector.injectAdapter(instance, ru.cynetro.mybox.presentation.features.dashboard.DashboardAdapter(get(), get(), get(), get()))
            app.category.scroll.DashboardFragmentMembersInjector.injectLocationProvider(instance, get())
        }
        if (instance is ru.cynetro.mybox.presentation.features.product.ProductFragment) {
            // cartProvider is filled from the graph by the property's declared type. It is
            // therefore the cached object of that type, not a new one.
            instance.cartProvider = get()
            instance.recommendationsAdapter1 = ru.cynetro.mybox.presentation.features.product.ProductRecommendationAdapter(get(), get())
            instance.recommendationsAdapter2 = ru.cynetro.mybox.presentation.features.product.ProductRecommendationAdapter(get(), get())
            instance.recommendationsAdapter3 = ru.cynetro.mybox.presentation.features.product.ProductRecommendationAdapter(get(), get())
        }
        if (instance is ru.cynetro.mybox.presentation.features.filters.FiltersFragment) {
            instance.filtersByCompositionAdapter = ru.cynetro.mybox.presentation.features.filters.FiltersByCompositionsAdapter()
            instance.sortingAdapter = menufilters.SortingAdapter()
        }
        if (instance is ru.cynetro.mybox.presentation.features.servicekit.ServiceKitFragment) {
            instance.contentAdapter = ru.cynetro.mybox.presentation.features.servicekit.ServiceKitContentAdapter()
            instance.countableAdapter = ru.cynetro.mybox.presentation.features.servicekit.CountableAdapter()
        }

        if (instance is ru.cynetro.mybox.presentation.features.order.OrderDetailsFragment) {
            instance.itemsAdapter = adapter.OrderItemsAdapter()
            // The banner manager comes from the cache, so every order details screen shares the
            // same one, unlike its items adapter, which is made new on the line above.
            instance.pointReviewBannerManager = get()
        }
        if (instance is ru.cynetro.mybox.presentation.features.orderlist.OrderListFragment) {
            orderlist.di.OrderListFragmentMembersInjector.injectAdapter(instance, ru.cynetro.mybox.presentation.features.orderlist.OrderListAdapter(OrderDiffCallback()))
        }
        if (instance is ru.cynetro.mybox.presentation.features.rateorder.RateOrderFragment) {
            // Liked and disliked options get separate adapter objects of the same class, so each
            // list is bound to its own adapter.
            instance.likeOptionsAdapter = rateorder.RateOptionAdapter()
            instance.dislikeOptionsAdapter = rateorder.RateOptionAdapter()
        }

    }

    /**
     * Gives the application its dispatching injector and three values from the graph. Each get
     * here builds its type and that type's dependencies, unless an earlier request already cached
     * them.
     */
    fun inject(application: MyBoxApplication) {
        application.injector = androidInjector
        application.userRepository = get()
        // The explicit type argument makes UserLocationProvider the lookup key, whatever type the
        // property is declared with. init has no binding for it, so it is built by its widest
        // public constructor.
        application.locationProvider = get<UserLocationProvider>()
        application.prefs = get()
    }
}
