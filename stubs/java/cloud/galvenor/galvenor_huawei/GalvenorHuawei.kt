// Stand-in for the Huawei push module of the Galvenor marketing SDK, which no registry serves.
package cloud.galvenor.galvenor_huawei

import cloud.galvenor.mobile_sdk.logger.GalvenorLogger
import cloud.galvenor.mobile_sdk.pushes.GalvenorPushService
import cloud.galvenor.mobile_sdk.pushes.PushServiceHandler
import cloud.galvenor.mobile_sdk.utils.ExceptionHandler

object GalvenorHuawei : GalvenorPushService {
    override val tag: String = "HMS"

    override fun getServiceHandler(logger: GalvenorLogger, exceptionHandler: ExceptionHandler): PushServiceHandler =
        HuaweiServiceHandler(logger, exceptionHandler)

    override fun toString(): String = tag
}
