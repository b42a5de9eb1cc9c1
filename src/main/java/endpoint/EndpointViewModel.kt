/*
 * Exposes the repository's endpoint list and current endpoint as LiveData, and lets the UI switch
 * endpoints. selectEndpoint checks the URL first. A valid endpoint is saved to the repository, and
 * a 500 ms timer is passed to executeCompletable together with progressData. An invalid one is
 * sent back through invalidEndpoint.
 */
package endpoint

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.mybox.core.DebugEndpointRepository
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import ru.cynetro.mybox.domain.models.Endpoint
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.base.SingleLiveEvent

class EndpointViewModel(
    private val endpointProvider: DebugEndpointRepository
) : BaseViewModel() {

    private val endpointsData = MutableLiveData<List<Endpoint>>()
    val endpoints: LiveData<List<Endpoint>> = endpointsData

    private val selectedEndpointData = MutableLiveData<Endpoint>()
    val selectedEndpoint: LiveData<Endpoint> = selectedEndpointData

    private val invalidEndpointEvent = SingleLiveEvent<Endpoint>()
    val invalidEndpoint: LiveData<Endpoint> = invalidEndpointEvent

    private val progressData = MutableLiveData<Resource<Unit>>()
    val progress: LiveData<Resource<Unit>> = progressData

    /**
     * Both values are read only once, here. Later repository changes, including those made by
     * selectEndpoint, are not pushed into endpointsData or selectedEndpointData.
     */
    init {
        endpointsData.setValue(endpointProvider.endpoints)
        selectedEndpointData.setValue(endpointProvider.endpoint)
    }

    fun selectEndpoint(endpoint: Endpoint?) {
        if (endpoint == null) return

        // matches() needs the whole string to fit Patterns.WEB_URL, so a URL with a trailing space
        // is rejected.
        if (isValidUrl(endpoint.value)) {
            endpointProvider.setEndpoint(endpoint)
            Single.timer(500, TimeUnit.MILLISECONDS).ignoreElement().executeCompletable(
                progressData
            )
        } else {
            invalidEndpointEvent.setValue(endpoint)
        }
    }

    private fun isValidUrl(url: String): Boolean {
        return Patterns.WEB_URL.matcher(url).matches()
    }

}
