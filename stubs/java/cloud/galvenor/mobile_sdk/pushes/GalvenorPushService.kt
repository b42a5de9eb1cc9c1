// Stand-in for the push-service interface of the Galvenor marketing SDK, which no registry serves.
package cloud.galvenor.mobile_sdk.pushes

import cloud.galvenor.mobile_sdk.logger.GalvenorLogger
import cloud.galvenor.mobile_sdk.utils.ExceptionHandler

/**
 * A push service the SDK can deliver through, named by its tag.
 */
interface GalvenorPushService {
    val tag: String

    fun getServiceHandler(logger: GalvenorLogger, exceptionHandler: ExceptionHandler): PushServiceHandler
}
