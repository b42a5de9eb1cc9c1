// Stand-in for the monitoring log request of the Galvenor SDK, which no registry serves: which
// device's logs to send, for which request, between two times given as text.
package cloud.galvenor.mobile_sdk.models.operation.response

class n_2(
    val requestId: String?,
    val deviceId: String?,
    val from: String?,
    val to: String?
)
