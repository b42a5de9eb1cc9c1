package task

import com.yandex.pay.core.utils.AuthorizationException
import com.yandex.xplat.common.YSError
import com.yandex.xplat.yandex.pay.APIError
import com.yandex.xplat.yandex.pay.ExternalConvertibleError
import com.yandex.xplat.yandex.pay.ExternalErrorKind

/**
 * Turns backend errors into what the SDK reports. Answers of the API (APIError) are problems with
 * the request, such as a failed validation; everything else is a failure.
 */
internal object YSErrorMapper {
    private const val HTTP_UNAUTHORIZED = 401

    fun isFailure(error: YSError): Boolean = error !is APIError

    /**
     * A refused authorization becomes an AuthorizationException; any other error is passed on.
     */
    fun toThrowable(error: YSError): Throwable = when {
        error is APIError && error.code == HTTP_UNAUTHORIZED -> AuthorizationException("Unauthorized")
        error is ExternalConvertibleError && error.kind == ExternalErrorKind.authorization ->
            AuthorizationException("Unauthorized")
        else -> error
    }
}
