/*
 * Stores a debug choice of server endpoint in its own private shared preferences file and reads it
 * back as an Endpoint. The endpoint getter turns the stored string back into an Endpoint, and
 * endpoints builds the list offered for selection. setEndpoint writes the new value and then calls
 * clear on the app's PreferencesStore.
 */
package app.mybox.core

import android.content.Context
import androidx.core.content.edit
import app.prefs.PreferencesStore
import ru.cynetro.mybox.domain.models.Endpoint

class DebugEndpointRepository(context: Context, private val prefs: PreferencesStore) {

    private val sharedPreferences =
        context.getSharedPreferences(PREFS_TAG_DEBUG, Context.MODE_PRIVATE)

    /**
     * The endpoint saved by setEndpoint, Prod while none is saved.
     */
    val endpoint: Endpoint
        get() {
            val saved = sharedPreferences.getString(KEY_ENDPOINT_DEV, null) ?: return Endpoint.Prod
            // A saved string equal to the value of Prod, Dev or Mock maps back to that object. Any
            // other string becomes a Custom endpoint wrapping it. Mock is recognised here even
            // though endpoints does not offer it.
            return listOf(Endpoint.Prod, Endpoint.Dev, Endpoint.Mock).firstOrNull { it.value == saved }
                ?: Endpoint.Custom(saved)
        }

    // Dev and Prod are offered, then the custom endpoint (the saved one, else an empty one).
    val endpoints: List<Endpoint>
        get() {
            return listOf(Endpoint.Dev, Endpoint.Prod, currentCustomEndpoint)
        }

    private val currentCustomEndpoint: Endpoint.Custom
        get() = endpoint as? Endpoint.Custom ?: Endpoint.Custom("")

    companion object {
        private const val PREFS_TAG_DEBUG = "prefs_debug"
        private const val KEY_ENDPOINT_DEV = "debug_endpoint"
    }

    fun setEndpoint(endpoint: Endpoint) {
        // The save runs before the store is cleared, and clear runs even when the endpoint chosen
        // is the one already saved.
        saveEndpoint(endpoint)
        prefs.clear()
    }

    private fun saveEndpoint(endpoint: Endpoint) {
        // The androidx edit helper applies the change without waiting for the write to disk.
        sharedPreferences.edit {
            putString(KEY_ENDPOINT_DEV, endpoint.value)
        }
    }

}
