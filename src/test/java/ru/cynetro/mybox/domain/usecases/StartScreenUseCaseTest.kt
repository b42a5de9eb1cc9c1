/*
 * Starts a BackendStub from the seed file, optionally edited, points the app's saved endpoint at
 * it and builds AppComponent. It then asks StartScreenUseCase for the screen after the splash. The
 * helpers set the state those rules read: a pickup point stored on the device and the first-start
 * flag in preferences. Each test calls start before the helpers, because they use the component it
 * builds.
 */
package ru.cynetro.mybox.domain.usecases

import app.di.network.NetworkModule
import app.injection.AppComponent
import app.mybox.core.DebugEndpointRepository
import app.prefs.PreferencesStore
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.PointsRepository
import repository.UserLocalRepository
import ru.cynetro.mybox.MyBoxApplication
import ru.cynetro.mybox.data.remote.error.ErrorParser
import ru.cynetro.mybox.domain.models.Endpoint
import ru.cynetro.mybox.domain.models.StartScreen
import stubs.backend.BackendStub

/**
 * The rules that choose the screen after the splash, through the app's own graph against the
 * stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class StartScreenUseCaseTest {

    private val app get() = RuntimeEnvironment.getApplication() as MyBoxApplication
    /**
     * Null until start runs, so tearDown only stops a stub that was started.
     */
    private var stub: BackendStub? = null
    private lateinit var component: AppComponent

    @After
    fun tearDown() {
        stub?.stop()
    }

    private fun start(edit: (JsonObject) -> Unit = {}) {
        // The seed is parsed and handed to edit before it is written to a temporary file. A test
        // can thus change backend data, such as the banner, without touching the shared seed.
        val seed = JsonParser.parseString(File("stubs/backend/seed.json").readText()).asJsonObject.also(edit)
        val file = File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
        val backend = BackendStub(file, 0).start()
        stub = backend
        // Saved in the application's preferences before the component is built, so the graph's
        // network clients use the stub.
        DebugEndpointRepository(app, app.prefs).setEndpoint(Endpoint.Custom(backend.baseUrl))
        component = AppComponent.builder().networkModule(NetworkModule(app)).build()
    }

    private fun pickUpAt(pointId: String) {
        // Takes pt-msk-1's data from the backend and swaps only the id. The stored point therefore
        // carries pt-msk-1's fields under the given id.
        val point = component.get(PointsRepository::class.java).getPoint("pt-msk-1").blockingGet().copy(id = pointId)
        component.get(UserLocalRepository::class.java).setPickupPoint(point).blockingGet()
    }

    private fun notFirstStart() {
        // Without this, the first-start rule applies, as firstStartWinsOverAnOpenPointAndABanner
        // shows.
        component.get(PreferencesStore::class.java).isFirstStart = false
    }

    private fun screenAfterSplash(): StartScreen =
        component.get(StartScreenUseCase::class.java).getScreenAfterSplash().blockingGet()

    @Test
    fun firstStartWinsOverAnOpenPointAndABanner() {
        start()
        pickUpAt("pt-msk-1")
        assertTrue(screenAfterSplash() is StartScreen.OnBoarding)
    }

    @Test
    fun noPlaceOrAPointThatTakesNoOrdersLeadsToTheMap() {
        start()
        notFirstStart()
        assertTrue(screenAfterSplash() is StartScreen.Map)
        // The stored point holds pt-msk-1's data, so the Map result here comes from what the
        // backend answers for pt-msk-2.
        pickUpAt("pt-msk-2")
        assertTrue(screenAfterSplash() is StartScreen.Map)
    }

    @Test
    fun openPointLeadsToTheRunningBannerWhichOnboardingThenOffers() {
        start()
        notFirstStart()
        pickUpAt("pt-msk-1")
        val useCase = component.get(StartScreenUseCase::class.java)
        // Before the splash rules run, getBannerScreen gives Login. Once getScreenAfterSplash has
        // chosen banner-1, it gives that banner, so the splash call sets what getBannerScreen
        // reads.
        assertTrue(useCase.getBannerScreen().blockingGet() is StartScreen.Login)
        val screen = useCase.getScreenAfterSplash().blockingGet()
        assertEquals("banner-1", (screen as StartScreen.Banners).banner.id)
        assertEquals("banner-1", (useCase.getBannerScreen().blockingGet() as StartScreen.Banners).banner.id)
    }

    @Test
    fun openPointWithoutABannerLeadsToTheDashboard() {
        // Setting the seed's banner to JSON null leaves an open point with nothing to show, which
        // leads to the dashboard.
        start { it.add("banner", JsonNull.INSTANCE) }
        notFirstStart()
        pickUpAt("pt-msk-1")
        assertTrue(screenAfterSplash() is StartScreen.Dashboard)
    }

    @Test
    fun pointTheBackendDoesNotKnowFailsTheStart() {
        start()
        notFirstStart()
        pickUpAt("pt-gone")
        // blockingGet rethrows the failure wrapped in a RuntimeException here, so the parsed
        // backend error is read from its cause and must carry API error code 3.
        val error = assertThrows(RuntimeException::class.java) { screenAfterSplash() }.cause
        assertEquals(3, (error as ErrorParser.ParsedException).bundle.apiError?.code)
    }
}
