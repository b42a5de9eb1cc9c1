// Stand-in for the Huawei push handler of the Galvenor marketing SDK, which no registry serves.
package cloud.galvenor.galvenor_huawei

import cloud.galvenor.mobile_sdk.logger.GalvenorLogger
import cloud.galvenor.mobile_sdk.pushes.PushServiceHandler
import cloud.galvenor.mobile_sdk.utils.ExceptionHandler

class HuaweiServiceHandler(
    logger: GalvenorLogger,
    exceptionHandler: ExceptionHandler,
) : PushServiceHandler(logger, exceptionHandler)
