package auth

import com.yandex.pay.core.utils.AuthorizationException
import com.yandex.xplat.common.YSError
import task.YSErrorMapper

/**
 * Whether the backend refused the error's call for want of a valid sign-in.
 */
internal val YSError.isUnauthorized: Boolean
    get() = YSErrorMapper.toThrowable(this) is AuthorizationException
