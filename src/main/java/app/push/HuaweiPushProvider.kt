/*
 * Singleton Huawei push provider whose tag and toString are both "HCM". Every getServiceHandler
 * call builds a new HuaweiServiceHandler from the given logger and exception handler.
 */
package app.push

import cloud.galvenor.galvenor_huawei.HuaweiServiceHandler
import cloud.galvenor.mobile_sdk.logger.GalvenorLogger
import cloud.galvenor.mobile_sdk.pushes.GalvenorPushService
import cloud.galvenor.mobile_sdk.pushes.PushServiceHandler
import cloud.galvenor.mobile_sdk.utils.ExceptionHandler

object HuaweiPushProvider : GalvenorPushService {

    private const val providerName = "HCM"

    override val tag: String = providerName

    override fun getServiceHandler(
        logger: GalvenorLogger,
        exceptionHandler: ExceptionHandler
    ): PushServiceHandler = HuaweiServiceHandler(logger, exceptionHandler)

    override fun toString(): String = tag

}
