/*
 * Starts a BackendStub from the seed file before every test and stops it after. It builds the
 * app's network services and repositories against that stub, then drives each repository through
 * blocking Rx calls. setUp saves the stub's base URL as a custom endpoint before any service is
 * created. It then wires the auth service, authenticator and API service, and hands the API to the
 * repository factories together with mappers built by reflection. Helpers log in by SMS, choose a
 * pickup point and fill a two-product cart; tests call them in that order where the backend needs
 * a signed-in user with a point.
 */
package ru.cynetro.mybox.data

import android.content.Context
import app.cart.CacheRepositoryFactory
import app.cart.RepositoryFactory
import app.checkout.LogoutUseCase
import app.data.factory.AuthRepositoryFactory
import app.data.factory.CartRepositoryFactory
import app.data.factory.FavoritesRepositoryFactory
import app.data.factory.OrderPreferences
import app.data.factory.OrderRepositoryFactory
import app.data.factory.PointsRepositoryFactory
import app.data.factory.PrefsUserRepository
import app.data.factory.UserRepositoryFactory
import app.di.network.NetworkModule
import app.mybox.core.CheckoutIdsProvider
import app.mybox.core.DebugEndpointRepository
import app.mybox.core.SessionManager
import app.prefs.SharedPreferencesStore
import app.provider.EndpointProvider
import java.io.File
import kotlin.reflect.KClass
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import params.CheckoutParams
import repository.AuthRepository
import repository.CartRepository
import repository.FavoritesRepository
import repository.OrderRepository
import repository.PointsRepository
import repository.UserRepository
import retrofit2.HttpException
import ru.cynetro.mybox.MyBoxApplication
import ru.cynetro.mybox.data.provider.PaymentGatewayProvider
import ru.cynetro.mybox.data.provider.user.UserUpdateEmitter
import ru.cynetro.mybox.data.remote.api.ApiService
import ru.cynetro.mybox.data.remote.api.auth.Authenticator_Factory
import ru.cynetro.mybox.data.repository.PaymentRepositoryV2
import ru.cynetro.mybox.domain.models.Endpoint
import ru.cynetro.mybox.domain.models.PaymentMethod
import ru.cynetro.mybox.domain.models.PaymentType
import ru.cynetro.mybox.domain.models.ProductType
import ru.cynetro.mybox.domain.models.common.Price
import stubs.backend.BackendStub

/**
 * The app's repositories, built by its factories over the services its NetworkModule makes,
 * against the stand-in backend on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
class DataLayerStubTest {

    /**
     * Each setUp replaces this with a freshly started stub read from the seed file, so orders or
     * favorites created in one test are not seen by the next.
     */
    private lateinit var stub: BackendStub
    private lateinit var context: Context
    private lateinit var prefs: SharedPreferencesStore
    private lateinit var session: SessionManager
    private lateinit var api: ApiService
    private lateinit var userLocal: PrefsUserRepository
    private lateinit var ids: CheckoutIdsProvider
    private lateinit var authRepository: AuthRepository
    private lateinit var userRepository: UserRepository
    private lateinit var pointsRepository: PointsRepository
    private lateinit var cartRepository: CartRepository
    private lateinit var orderRepository: OrderRepository
    private lateinit var favoritesRepository: FavoritesRepository

    /**
     * Every login uses this number, and the stub records the SMS code per phone, which login reads
     * back by this key.
     */
    private val phone = "+79001234567"

    // The mappers: each is built from its constructor, its parameters (other mappers) first.
    private val mappers = HashMap<KClass<*>, Any>()

    /**
     * Returns the cached instance for type or builds one. It takes the primary constructor, or the
     * first declared one when there is none, and opens it even if private. It builds each
     * parameter's type through this same function and calls the constructor with the results.
     * Every built mapper is stored, so a mapper needed by several repositories, or nested inside
     * other mappers, is one shared object within a test. Each parameter type must be a class that
     * can itself be built this way, since its classifier is cast to KClass.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> mapper(type: KClass<T>): T = mappers[type] as T? ?: run {
        val constructor = type.primaryConstructor ?: type.constructors.first()
        constructor.isAccessible = true
        constructor.call(*constructor.parameters.map { mapper(it.type.classifier as KClass<*>) }.toTypedArray())
            .also { mappers[type] = it }
    }

    /**
     * Lets the factory calls in setUp write mapper() and have the type inferred from the parameter
     * it fills.
     */
    private inline fun <reified T : Any> mapper(): T = mapper(T::class)

    @Before
    fun setUp() {
        // The stub starts first because its baseUrl is needed for the endpoint saved below.
        stub = BackendStub(File("stubs/backend/seed.json"), 0).start()
        // The Robolectric application is cast to the app's own class, so this test needs that
        // class as the configured application.
        val app = RuntimeEnvironment.getApplication() as MyBoxApplication
        context = app
        val network = NetworkModule(app)
        val gson = network.createGson()
        prefs = SharedPreferencesStore(context, gson)
        session = SessionManager(prefs)

        // The endpoint is chosen the way the debug endpoint screen saves it.
        val debugEndpoints = DebugEndpointRepository(context, prefs)
        // The endpoint is saved before any service exists and is then read back through
        // EndpointProvider. This checks that the clients built from that provider will target the
        // stub.
        debugEndpoints.setEndpoint(Endpoint.Custom(stub.baseUrl))
        val endpointProvider = EndpointProvider(debugEndpoints)
        assertEquals(stub.baseUrl, endpointProvider.getEndpoint().value)

        // The auth service comes first because the authenticator needs it, and the authenticator
        // must exist before the API service that takes it. The logout use case handed to the
        // authenticator shares the same session and preferences.
        val authService = network.createAuthService(context, session, endpointProvider, gson, prefs)
        val logout = LogoutUseCase(session, UserUpdateEmitter(prefs), prefs)
        val authenticator = Authenticator_Factory.newInstance(session, logout, authService)
        api = network.createApiService(context, session, endpointProvider, gson, authenticator, prefs)

        userLocal = PrefsUserRepository(prefs)
        // ids is built from userLocal and the order preferences and handed to most repositories.
        // This is how a guest pickup point stored through userLocal reaches the cart and points
        // repositories.
        ids = CheckoutIdsProvider(userLocal, OrderPreferences(prefs))
        authRepository = AuthRepositoryFactory.newInstance(api, mapper(), prefs)
        userRepository = UserRepositoryFactory.newInstance(prefs, api, mapper())
        pointsRepository = PointsRepositoryFactory.newInstance(ids, api, mapper())
        // cartStore and cartEditor are made once and shared. The order repository gets the same
        // cartEditor as the cart repository, so both work on one cart.
        val cartStore = CacheRepositoryFactory.newInstance(prefs, ids)
        val cartEditor = RepositoryFactory.newInstance(cartStore, ids)
        cartRepository = CartRepositoryFactory.newInstance(api, cartStore, cartEditor, mapper(), mapper(), mapper(), ids)
        orderRepository = OrderRepositoryFactory.newInstance(
            api, ids, mapper(), mapper(), mapper(), mapper(), cartEditor, session, OrderPreferences(prefs)
        )
        favoritesRepository = FavoritesRepositoryFactory.newInstance(api, mapper(), ids, session)
    }

    @After
    fun tearDown() {
        stub.stop()
    }

    /**
     * Signs in the way the app does. Asking for an auth type makes the stub issue an SMS code for
     * the phone, and that code plus the returned clientNotificationToken logs in. The tokens are
     * saved in the session afterwards, which isLoggedIn and later requests then see.
     */
    private fun login() {
        val authType = authRepository.requestAuthTypeToken(phone).blockingGet()
        // The !! fails the test at once if the stub recorded no code for this phone.
        val code = stub.lastSmsCode(phone)!!
        val token = authRepository.loginBySms(phone, code, authType.clientNotificationToken).blockingGet()
        session.saveTokens(token)
    }

    /** A pickup point chosen as the app stores it for a signed-in user. */
    private fun choosePickupPoint() {
        // Stored through the user repository, unlike the guest tests, which set the point on the
        // device through userLocal.
        userRepository.selectPickupPoint("pt-msk-1").blockingGet()
    }

    private fun fillCart() {
        // Two of prd-phila at 490 and one prd-kappa at 190, so the carts in these tests total 2 *
        // 490 + 190 = 1170.
        cartRepository.updateProduct("prd-phila", Price(490, "RUB"), null, 2, null, false, ProductType.DISH).blockingGet()
        cartRepository.updateProduct("prd-kappa", Price(190, "RUB"), null, 1, null, false, ProductType.DISH).blockingGet()
    }

    @Test
    fun loginBySmsThenReadTheUser() {
        login()
        assertTrue(session.isLoggedIn())
        val user = userRepository.getUser().blockingGet()
        assertEquals(phone, user.phone)
        assertFalse(user.isGuestUser)
        // prefs.user must equal the fetched user, so the user getUser returns is also the one kept
        // on the device.
        assertEquals(user, prefs.user)
    }

    @Test
    fun wrongSmsCodeIsRefused() {
        val authType = authRepository.requestAuthTypeToken(phone).blockingGet()
        // Picks a code the stub did not send: 2222 when the sent code is 1111, otherwise 1111.
        val wrong = if (stub.lastSmsCode(phone) == "1111") "2222" else "1111"
        try {
            authRepository.loginBySms(phone, wrong, authType.clientNotificationToken).blockingGet()
            fail("a wrong code must not log in")
        } catch (e: HttpException) {
            // The refusal must surface from blockingGet as an HTTP 422, and the session must stay
            // logged out.
            assertEquals(422, e.code())
        }
        assertFalse(session.isLoggedIn())
    }

    @Test
    fun expiredAccessTokenIsRefreshed() {
        // Set before login so the token it issues lives 300 ms; the 600 ms sleep leaves it expired
        // by the time getUser runs.
        stub.accessTokenLifetimeMillis = 300
        login()
        val firstToken = prefs.accessToken
        Thread.sleep(600)
        val user = userRepository.getUser().blockingGet()
        assertEquals(phone, user.phone)
        assertNotNull(prefs.accessToken)
        // getUser still succeeds and the stored access token differs from the first one. So the
        // expired token was replaced during that call instead of the call failing.
        assertNotEquals(firstToken, prefs.accessToken)
    }

    @Test
    fun cartOfTwoProductsIsVerified() {
        // A guest's pickup point, kept on the device.
        userLocal.setPickupPoint(pointsRepository.getPoint("pt-msk-1").blockingGet()).blockingGet()
        fillCart()
        // checkCartItems has the backend verify the cart. Two lines and a total of 1170 mean both
        // products were kept at their prices.
        val bundle = cartRepository.checkCartItems().blockingGet()
        assertEquals(2, bundle.cart.items.size)
        assertEquals(2 * 490 + 190, bundle.cart.amount!!.total!!.value)
    }

    @Test
    fun promocodeThatDoesNotApply() {
        userLocal.setPickupPoint(pointsRepository.getPoint("pt-msk-1").blockingGet()).blockingGet()
        fillCart()
        // Valid in Kazan only.
        val data = cartRepository.getPromocode("KAZAN15").blockingGet()
        // An inapplicable code comes back as an error inside the result rather than a failed
        // Single. The cart bundle is returned unchanged: the total is still 1170 and no promocode
        // is attached.
        assertNotNull(data.error)
        assertEquals(2 * 490 + 190, data.cartBundle!!.cart.amount!!.total!!.value)
        assertTrue(data.cartBundle!!.cart.promocodes.isNullOrEmpty())
    }

    @Test
    fun orderIsCreatedAndListed() {
        login()
        choosePickupPoint()
        fillCart()
        val cash = PaymentMethod(PaymentType.CASH, null, true, true, false)
        val order = orderRepository.createOrder(CheckoutParams(paymentMethod = cash, comment = "Без васаби")).blockingGet()
        // The order total equals the cart's 1170, so the filled cart is what was ordered.
        assertEquals(2 * 490 + 190, order.amount!!.total!!.value)
        val found = orderRepository.findOrder { it.id == order.id }.blockingGet().data
        assertEquals(order.number, found!!.number)
        // A count of exactly one relies on each test's stub starting from the seed file.
        assertEquals(1, orderRepository.getOrdersCount().blockingGet())
        assertTrue(orderRepository.getActiveOrders().blockingGet().any { it.id == order.id })
    }

    @Test
    fun aDeclinedPaymentFailsWithTheBackendsOwnAnswer() {
        login()
        choosePickupPoint()
        fillCart()
        val online = PaymentMethod(PaymentType.CARD_ONLINE, null, true, true, false)
        val order = orderRepository.createOrder(CheckoutParams(paymentMethod = online)).blockingGet()
        // Built here rather than in setUp since only this test pays; it shares the API service and
        // the mapper cache.
        val payments = PaymentRepositoryV2(api, mapper(), PaymentGatewayProvider(prefs))
        // test().await() waits for the terminal event, and errors().single() requires exactly one
        // error. A successful payment or several errors therefore fail here.
        val error = payments.payByCard(order.id, "card-1").test().await().errors().single()
        // The message shows the actual error when it is not an HTTP 402.
        assertTrue("$error", error is HttpException && error.code() == 402)
    }

    @Test
    fun favoriteIsAddedAndRemoved() {
        login()
        choosePickupPoint()
        val item = favoritesRepository.addFavorite("prd-margarita", emptyList()).blockingGet()
        assertEquals("prd-margarita", item.product.id)
        // findFavoriteItem answers without a Single and must give back an item equal to the one
        // addFavorite returned.
        assertEquals(item, favoritesRepository.findFavoriteItem("prd-margarita", null))
        favoritesRepository.removeFavorites(item.id).blockingAwait()
        assertTrue(favoritesRepository.favorites().blockingGet().items.none { it.id == item.id })
        // After removal, the item is gone both from the list fetched from the backend and from
        // findFavoriteItem.
        assertNull(favoritesRepository.findFavoriteItem("prd-margarita", null))
    }
}
