// Stand-in for the push-service handler of the Galvenor marketing SDK, which no registry serves.
package cloud.galvenor.mobile_sdk.pushes

import android.content.Context
import cloud.galvenor.mobile_sdk.logger.GalvenorLogger
import cloud.galvenor.mobile_sdk.utils.ExceptionHandler

/**
 * Talks to one push service (Firebase or Huawei) for the SDK: keeps the token the app hands over.
 */
open class PushServiceHandler(
    protected val logger: GalvenorLogger,
    protected val exceptionHandler: ExceptionHandler,
) {
    var token: String? = null
        private set

    open fun registerToken(context: Context, token: String) {
        this.token = token
    }
}
