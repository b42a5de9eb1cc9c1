// Stand-in for the entry point of the Galvenor marketing SDK (cloud.galvenor.mobile_sdk), which no
// registry serves. A stand-in: it keeps the configuration, the device id, the push tokens and the
// pushes the app reports on the device, and sends nothing anywhere.
package cloud.galvenor.mobile_sdk

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import cloud.galvenor.mobile_sdk.logger.GalvenorLogger
import cloud.galvenor.mobile_sdk.logger.Level
import cloud.galvenor.mobile_sdk.models.operation.request.j_2
import cloud.galvenor.mobile_sdk.models.operation.response.GalvenorError
import cloud.galvenor.mobile_sdk.models.operation.response.q_2
import cloud.galvenor.mobile_sdk.pushes.GalvenorPushService
import cloud.galvenor.mobile_sdk.pushes.PushServiceHandler
import cloud.galvenor.mobile_sdk.utils.ExceptionHandler
import java.util.UUID

object Galvenor {

    private const val PREFS = "galvenor_sdk"
    private const val KEY_DEVICE_UUID = "device_uuid"

    var logLevel: Level = Level.ERROR
        private set

    var configuration: GalvenorConfiguration? = null
        private set

    private val handlers = LinkedHashMap<String, PushServiceHandler>()
    private val deviceUuidSubscriptions = LinkedHashMap<String, (String) -> Unit>()
    private var deviceUuid: String? = null

    /**
     * Pushes reported as received, by their unique id, in order.
     */
    val receivedPushes = mutableListOf<String>()

    var notificationsEnabled: Boolean? = null
        private set

    /**
     * Initializes the SDK (its init).
     */
    fun O(context: Context, configuration: GalvenorConfiguration, pushServices: List<GalvenorPushService>) {
        this.configuration = configuration
        val exceptionHandler = ExceptionHandler()
        pushServices.forEach { handlers[it.tag] = it.getServiceHandler(GalvenorLogger, exceptionHandler) }
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val uuid = prefs.getString(KEY_DEVICE_UUID, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(KEY_DEVICE_UUID, it).apply()
        }
        deviceUuid = uuid
        deviceUuidSubscriptions.values.forEach { it(uuid) }
        GalvenorLogger.log(Level.INFO, "Galvenor", "initialized for ${configuration.endpointId}")
    }

    /**
     * Sets the SDK's log level.
     */
    fun b0(level: Level) {
        logLevel = level
    }

    /**
     * Subscribes to the device id: the callback gets it now if it is known, else once init has
     * made it. Returns the subscription's id.
     */
    fun f0(subscription: (String) -> Unit): String {
        val id = UUID.randomUUID().toString()
        deviceUuidSubscriptions[id] = subscription
        deviceUuid?.let(subscription)
        return id
    }

    /**
     * Reads whether the app may show notifications now.
     */
    fun i0(context: Context) {
        notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    fun updatePushToken(context: Context, token: String, pushService: GalvenorPushService) {
        handlers[pushService.tag]?.registerToken(context, token)
    }

    fun onPushReceived(context: Context, uniqKey: String) {
        receivedPushes.add(uniqKey)
    }

    /**
     * Operations queued for sending, in order; this stand-in has no server to send them to.
     */
    val pendingOperations = mutableListOf<Pair<String, j_2>>()

    /**
     * Pushes reported as clicked: the push's and the button's unique ids.
     */
    val clickedPushes = mutableListOf<Pair<String, String?>>()

    fun executeAsyncOperation(context: Context, operationSystemName: String, operationBody: j_2) {
        pendingOperations.add(operationSystemName to operationBody)
    }

    /**
     * A synchronous operation needs the SDK's server, which this stand-in has not: it always fails.
     */
    fun executeSyncOperation(
        context: Context,
        operationSystemName: String,
        operationBody: j_2,
        onSuccess: (q_2) -> Unit,
        onError: (GalvenorError) -> Unit,
    ) {
        onError(GalvenorError(null, "No server for operation $operationSystemName"))
    }

    fun onPushClicked(context: Context, uniqKey: String, buttonUniqKey: String?) {
        clickedPushes.add(uniqKey to buttonUniqKey)
    }
}
