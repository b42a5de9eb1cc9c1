/*
 * Checks that EndpointProvider returns whatever DebugEndpointRepository last saved, and Prod when
 * nothing is saved, over preferences built with a plain Gson.
 */
package ru.cynetro.mybox.data

import android.app.Application
import app.mybox.core.DebugEndpointRepository
import app.prefs.SharedPreferencesStore
import app.provider.EndpointProvider
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.cynetro.mybox.domain.models.Endpoint

/** The endpoint saved on the debug endpoint screen is the one the network clients are built with. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EndpointProviderTest {

    private val context = RuntimeEnvironment.getApplication()
    private val repository = DebugEndpointRepository(context, SharedPreferencesStore(context, Gson()))
    private val provider = EndpointProvider(repository)

    @Test
    fun prodWhileNothingIsSaved() {
        assertEquals(Endpoint.Prod, provider.getEndpoint())
    }

    @Test
    fun savedEndpointIsReadBack() {
        repository.setEndpoint(Endpoint.Dev)
        assertEquals(Endpoint.Dev, provider.getEndpoint())
        // A second save replaces the first, and a custom URL compares equal by value.
        repository.setEndpoint(Endpoint.Custom("http://127.0.0.1:8080/api/v1/"))
        assertEquals(Endpoint.Custom("http://127.0.0.1:8080/api/v1/"), provider.getEndpoint())
    }
}
