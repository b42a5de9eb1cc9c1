package ru.cynetro.mybox.testing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.di.network.NetworkModule
import app.injection.AppComponent
import app.mybox.core.DebugEndpointRepository
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import repository.AuthRepository
import ru.cynetro.mybox.MyBoxApplication
import ru.cynetro.mybox.domain.models.Endpoint
import ru.cynetro.mybox.domain.models.User
import ru.cynetro.mybox.domain.usecases.LoginUseCase
import ru.cynetro.mybox.presentation.MainActivity
import ru.mybox.app.R
import stubs.backend.BackendStub

/**
 * Drives the real app under Robolectric against the stand-in backend, as a person would: the
 * helpers the screen tests share. Call [stop] after each test.
 */
class AppDriver {

    var stub: BackendStub? = null
    val app get() = RuntimeEnvironment.getApplication() as MyBoxApplication

    /**
     * Starts the stand-in backend from the seed, changed by [edit], and saves it as the endpoint
     * the way the debug endpoint screen does.
     */
    fun startBackend(edit: (JsonObject) -> Unit = {}): BackendStub {
        val seed = seed().also(edit)
        val file = File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
        val backend = BackendStub(file, 0).start()
        stub = backend
        DebugEndpointRepository(app, app.prefs).setEndpoint(Endpoint.Custom(backend.baseUrl))
        return backend
    }

    fun stop() {
        stub?.stop()
    }

    fun seed(): JsonObject = JsonParser.parseString(File(SEED).readText()).asJsonObject

    /** A graph of the app's classes over the same preferences as the running app. */
    fun component(): AppComponent = AppComponent.builder().networkModule(NetworkModule(app)).build()

    /**
     * Signs [phone] in through the app's own login use case with the code the backend sent, as a
     * finished sign-in leaves the app. The running app's preferences keep their user in memory, so
     * they get the signed-in user too. Call before [launch].
     */
    fun signIn(phone: String = PHONE): User {
        val component = component()
        val token = component.get(AuthRepository::class.java).requestAuthTypeToken(phone).blockingGet()
        val code = checkNotNull(stub!!.lastSmsCode(phone)) { "no SMS was sent to $phone" }
        return component.get(LoginUseCase::class.java)
            .loginBySms(phone, code, token.clientNotificationToken, false).blockingGet()
            .also { app.prefs.user = it }
    }

    /**
     * Launches MainActivity. With native graphics (annotate the test class with
     * `@GraphicsMode(NATIVE)`) the window is shown, so animations really play; the Choreographer is
     * paused so that its frames follow the looper's clock.
     */
    fun launch(): MainActivity {
        ShadowChoreographer.setPaused(true)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    fun idle(millis: Long = 500) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /**
     * Runs the main looper until the current flow shows [expected] or [timeoutMillis] pass, and
     * returns the flow's current destination. An optional-update dialog is answered "later".
     */
    fun waitForDestination(activity: MainActivity, expected: Int, timeoutMillis: Long = 20_000): Int? {
        var destination: Int? = null
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (destination != expected && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(50)
            destination = flowNavHost(activity)?.navController?.currentDestination?.id
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
                ?.findViewById<View>(R.id.buttonDialogActionNegative)?.performClick()
        }
        idle()
        return destination
    }

    /** The main graph's NavHostFragment. */
    fun mainNavHost(activity: MainActivity): NavHostFragment? =
        activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerMain) as? NavHostFragment

    /** The current flow's own NavHostFragment, inside the main graph's current flow fragment. */
    fun flowNavHost(activity: MainActivity): NavHostFragment? {
        val flow = mainNavHost(activity)?.childFragmentManager?.primaryNavigationFragment
        return flow?.childFragmentManager?.findFragmentById(R.id.fragmentContainerFlow) as? NavHostFragment
    }

    /** The visible texts under [view], in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** The visible texts of the activity's window and of a dialog that shows over it. */
    fun screenTexts(activity: MainActivity): List<String> =
        texts(activity.window.decorView) + (ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) } ?: emptyList())

    /** Clicks the one view that shows [text] (in a showing dialog first), then runs the looper. */
    fun clickText(activity: MainActivity, text: String) {
        shownView(activity, text).performClick()
        idle()
    }

    /**
     * The first shown view that shows [text], in a showing dialog first; one that shows exactly
     * [text] wins over one whose text only holds it (a dialog's title "Удалить …?" holds "Да").
     */
    private fun shownView(activity: MainActivity, text: String): View {
        val roots = listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView, activity.window.decorView)
        return roots.firstNotNullOfOrNull { root ->
            val shown = ArrayList<View>().apply { root.findViewsWithText(this, text, View.FIND_VIEWS_WITH_TEXT) }.filter { it.isShown }
            shown.firstOrNull { (it as? TextView)?.text?.toString() == text } ?: shown.firstOrNull()
        } ?: throw AssertionError("No view shows \"$text\"; the screen shows ${screenTexts(activity)}")
    }

    /** Prints the screen's visible texts and saves it as target/[name].png. */
    fun printScreen(activity: MainActivity, name: String) {
        val root = activity.window.decorView
        println("Screen texts: " + texts(root).joinToString(" | "))
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Taps the view that shows [text] as a finger would: the tap lands on the nearest clickable view
     * that holds the text (the text itself or a row around it), then the looper runs.
     */
    fun tapText(activity: MainActivity, text: String) {
        generateSequence(shownView(activity, text)) { it.parent as? View }.first { it.isClickable }.performClick()
        idle()
    }

    companion object {
        const val SEED = "stubs/backend/seed.json"
        const val PHONE = "+79001234567"
    }
}

/**
 * Places a pickup order for the signed-in user through the app's own API client, as the checkout
 * does, and answers its id.
 */
fun AppDriver.placeOrder(paymentType: ru.cynetro.mybox.domain.models.PaymentType = ru.cynetro.mybox.domain.models.PaymentType.CASH): String {
    val request = ru.cynetro.mybox.data.remote.request.CreateOrderRequest(
        items = listOf(ru.cynetro.mybox.data.remote.request.CartItemRequest(java.util.UUID.randomUUID().toString(), "prd-phila", 1,
            ru.cynetro.mybox.domain.models.common.Price(490, "RUB"), null)),
        paymentType = paymentType,
        deliveryType = ru.cynetro.mybox.domain.models.DeliveryType.PICKUP,
        pointId = "pt-msk-1",
    )
    return component().get(ru.cynetro.mybox.data.remote.api.ApiService::class.java).createOrder(request).blockingGet().data!!.order.id
}

/**
 * Lays out the showing dialog (a bottom sheet) at the screen's size, so its lists make their rows:
 * under Robolectric a dialog's window gets no layout pass of its own.
 */
fun AppDriver.layoutDialog() {
    val decor = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: return
    val metrics = app.resources.displayMetrics
    decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(metrics.heightPixels * 3, View.MeasureSpec.AT_MOST))
    decor.layout(0, 0, decor.measuredWidth, decor.measuredHeight)
    idle()
}

/**
 * Lets the main looper run until [condition] holds or [timeoutMillis] pass; true when it held.
 */
fun AppDriver.waitUntil(timeoutMillis: Long = 5_000, condition: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + timeoutMillis
    while (System.currentTimeMillis() < deadline) {
        idle(100)
        if (runCatching(condition).getOrDefault(false)) return true
        Thread.sleep(50)
    }
    return false
}

/**
 * Waits until a visible view (or the shown dialog) shows [text].
 */
fun AppDriver.waitForText(activity: MainActivity, text: String, timeoutMillis: Long = 5_000): Boolean =
    waitUntil(timeoutMillis) { screenTexts(activity).any { it.contains(text) } }

/**
 * Launches the app as a returning user (signed in or not) whose pickup point [pointId] is chosen,
 * with no start-up banner, so it lands on the dashboard; waits until its feed shows. The backend is
 * started (without its banner) unless a test started it already. [deepLink] opens the app with
 * that link, as a tap on it outside the app would.
 * Signs in, picks pickup point pt-msk-1, puts [lines] (product id to quantity) in the cart, runs
 * [beforeLaunch], starts the app, runs [atDashboard] once the dashboard shows and taps its cart
 * button; answers the activity once the cart is the flow's screen.
 */
fun AppDriver.openCart(vararg lines: Pair<String, Int>, beforeLaunch: () -> Unit = {}, atDashboard: () -> Unit = {}): MainActivity {
    signIn()
    val point = component().get(repository.PointsRepository::class.java).getPoint("pt-msk-1").blockingGet()
    // The point is the user's on the backend too, as the start asks it for the user.
    app.prefs.user = component().get(repository.UserRepository::class.java).selectPickupPoint(point.id).blockingGet()
    app.userRepository.setPickupPoint(point).blockingGet()
    app.prefs.cartRequest = ru.cynetro.mybox.data.remote.request.CartRequest(
        cityId = point.city?.id, pickupPointId = point.id, deliveryType = ru.cynetro.mybox.domain.models.DeliveryType.PICKUP,
        items = lines.map { (productId, quantity) ->
            ru.cynetro.mybox.data.remote.request.CartItemRequest(java.util.UUID.randomUUID().toString(), productId, quantity,
                ru.cynetro.mybox.domain.models.common.Price(0, "RUB"), null)
        }.toMutableList())
    app.prefs.isFirstStart = false
    beforeLaunch()
    val activity = launch()
    // A returning user's start shows the banner first; its button leads on to the dashboard.
    waitForDestination(activity, R.id.bannerFragment)
    activity.findViewById<View>(R.id.buttonBannerAction).performClick()
    waitForDestination(activity, R.id.dashboardFragment)
    atDashboard()
    // The dashboard's own cart button, not a product row's (the rows' buttons share its id).
    fun cartButtons(view: View): List<View> = when {
        view is androidx.recyclerview.widget.RecyclerView -> emptyList()
        view.id == R.id.buttonCart -> listOf(view)
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { cartButtons(view.getChildAt(it)) }
        else -> emptyList()
    }
    cartButtons(activity.window.decorView).single().findViewById<View>(R.id.buttonRoot).performClick()
    check(waitForDestination(activity, R.id.cartFragment) == R.id.cartFragment) { "the cart did not open" }
    return activity
}

/**
 * Remote config as the app's defaults give it, with [values] in place of theirs; waits until it
 * holds.
 */
fun AppDriver.setRemoteConfig(vararg values: Pair<String, String>) {
    val defaults = HashMap<String, Any>(com.google.firebase.remoteconfig.internal.DefaultsXmlParser.getDefaultsFromXml(app, R.xml.remote_config_defaults))
    defaults.putAll(values)
    val task = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults)
    while (!task.isComplete) idle(50)
}

/**
 * Launches the app as a returning user whose pickup point [pointId] is chosen, with no start-up
 * banner, so it lands on the dashboard; waits until the dashboard shows. The backend is started
 * (without its banner) unless a test started it already.
 */
fun AppDriver.launchOnDashboard(pointId: String = "pt-msk-1", deepLink: String? = null): MainActivity {
    if (stub == null) startBackend { it.add("banner", com.google.gson.JsonNull.INSTANCE) }
    app.prefs.isFirstStart = false
    // As the point selector does: a signed-in user's point is also saved on the backend.
    val graph = component()
    val point = graph.get(repository.PointsRepository::class.java).getPoint(pointId).blockingGet()
    app.prefs.user = graph.get(ru.cynetro.mybox.domain.usecases.SetAddressUseCase::class.java).setPickupPoint(point).blockingGet()
    val activity = if (deepLink == null) launch() else {
        ShadowChoreographer.setPaused(true)
        Robolectric.buildActivity(MainActivity::class.java, android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(deepLink))).setup().get()
    }
    val destination = waitForDestination(activity, R.id.dashboardFragment)
    check(destination == R.id.dashboardFragment) { "the app stopped at ${destination?.let { app.resources.getResourceName(it) }}" }
    check(waitUntil(10_000) { (activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerViewDashboard)?.childCount ?: 0) > 0 }) { "the feed did not load" }
    return activity
}

/**
 * Opens the details of the signed-in person's order [orderId] in the profile's flow, as its line
 * in "Мои заказы" does (the profile graph's orderDetailsFragment with the order's id).
 */
fun AppDriver.openOrderDetails(orderId: String): MainActivity {
    val activity = launch()
    waitForDestination(activity, R.id.onboardingFragment)
    mainNavHost(activity)!!.navController.navigate(R.id.profileFlowFragment)
    waitForDestination(activity, R.id.profileFragment)
    flowNavHost(activity)!!.navController.navigate(R.id.orderDetailsFragment, android.os.Bundle().apply { putString("orderId", orderId) })
    check(waitForDestination(activity, R.id.orderDetailsFragment) == R.id.orderDetailsFragment) { "the order's details did not open" }
    return activity
}

/**
 * Opens the app with [deepLink], as a tap on the link outside the app would, for a returning user
 * (signed in or not) whose pickup point [pointId] is chosen; answers the activity at once, without
 * waiting for a screen. Start the backend first.
 */
fun AppDriver.launchWithLink(deepLink: String, pointId: String = "pt-msk-1"): MainActivity {
    app.prefs.isFirstStart = false
    val graph = component()
    val point = graph.get(repository.PointsRepository::class.java).getPoint(pointId).blockingGet()
    app.prefs.user = graph.get(ru.cynetro.mybox.domain.usecases.SetAddressUseCase::class.java).setPickupPoint(point).blockingGet()
    ShadowChoreographer.setPaused(true)
    return Robolectric.buildActivity(MainActivity::class.java, android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(deepLink))).setup().get()
}

/**
 * The window of the sheet (a dialog destination) the current flow shows, laid out at the screen's
 * size: progress dialogs come and go over it, so it is found through its fragment.
 */
fun AppDriver.shownSheet(activity: MainActivity): View {
    val fragments = flowNavHost(activity)!!.childFragmentManager.fragments
    val decor = fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().last { it.dialog?.isShowing == true }.requireDialog().window!!.decorView
    val metrics = app.resources.displayMetrics
    decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(metrics.heightPixels * 3, View.MeasureSpec.AT_MOST))
    decor.layout(0, 0, decor.measuredWidth, decor.measuredHeight)
    idle(100)
    return decor
}

/** Taps the view of the shown sheet that shows [text] as a finger would: on its nearest clickable view. */
fun AppDriver.tapInSheet(activity: MainActivity, text: String) {
    val view = ArrayList<View>().apply { shownSheet(activity).findViewsWithText(this, text, View.FIND_VIEWS_WITH_TEXT) }.first { it.isShown }
    generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()
    idle()
}

/**
 * The device's location as a phone with Huawei's services (HMS Core installed, no Google Play
 * services) gives it: location on, its fix at [latitude], [longitude] in Robolectric's location
 * manager, and (when [granted]) the app holding the fine-location permission.
 */
fun AppDriver.deviceAt(latitude: Double, longitude: Double, granted: Boolean = true) {
    shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply { packageName = "com.huawei.hwid" })
    if (granted) shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
    val manager = app.getSystemService(android.content.Context.LOCATION_SERVICE) as android.location.LocationManager
    shadowOf(manager).setLocationEnabled(true)
    shadowOf(manager).simulateLocation(android.location.Location(android.location.LocationManager.GPS_PROVIDER).also {
        it.latitude = latitude
        it.longitude = longitude
        it.time = System.currentTimeMillis()
    })
}

/**
 * Holds the stand-in backend (it answers one request at a time, under its lock) until the latch
 * this answers is counted down: the app's requests wait meanwhile.
 */
fun AppDriver.holdBackend(): java.util.concurrent.CountDownLatch {
    val release = java.util.concurrent.CountDownLatch(1)
    val held = java.util.concurrent.CountDownLatch(1)
    kotlin.concurrent.thread(isDaemon = true) { synchronized(stub!!) { held.countDown(); release.await() } }
    held.await()
    return release
}
