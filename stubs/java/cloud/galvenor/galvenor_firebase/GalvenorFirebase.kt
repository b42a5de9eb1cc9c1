// Stand-in for the Firebase push module of the Galvenor marketing SDK, which no registry serves.
package cloud.galvenor.galvenor_firebase

import cloud.galvenor.mobile_sdk.logger.GalvenorLogger
import cloud.galvenor.mobile_sdk.pushes.GalvenorPushService
import cloud.galvenor.mobile_sdk.pushes.PushServiceHandler
import cloud.galvenor.mobile_sdk.utils.ExceptionHandler

object GalvenorFirebase : GalvenorPushService {
    override val tag: String = "FCM"

    override fun getServiceHandler(logger: GalvenorLogger, exceptionHandler: ExceptionHandler): PushServiceHandler =
        PushServiceHandler(logger, exceptionHandler)

    override fun toString(): String = tag
}
