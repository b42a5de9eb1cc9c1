package app.push

import cloud.galvenor.galvenor_huawei.HuaweiServiceHandler
import cloud.galvenor.mobile_sdk.pushes.PushServiceHandler
import cloud.galvenor.mobile_sdk.utils.ExceptionHandler
import r2.b_2

object HuaweiPushProvider : b3.a_2 {

    private const val providerName = "HCM"

    override fun a(): String = providerName

    /**
     * Each call builds a new HuaweiServiceHandler.
     */
    override fun b(
        logger: b_2,
        exceptionHandler: ExceptionHandler
    ): PushServiceHandler = HuaweiServiceHandler(logger, exceptionHandler)

    /**
     * Returns the provider name, so logs print "HCM".
     */
    override fun toString(): String = a()

}
