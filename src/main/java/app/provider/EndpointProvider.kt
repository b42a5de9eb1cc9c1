package app.provider

import app.mybox.core.DebugEndpointRepository
import ru.cynetro.mybox.domain.models.Endpoint

/**
 * The backend address the network clients are built with: the one saved on the debug endpoint
 * screen, Prod when none is saved.
 */
class EndpointProvider(private val debugEndpointRepository: DebugEndpointRepository) {

    fun getEndpoint(): Endpoint = debugEndpointRepository.endpoint
}
