package errors

import ru.cynetro.mybox.data.remote.error.ApiError
import ru.cynetro.mybox.domain.exception.ErrorType

/**
 * A failure sorted by ErrorParser: the original throwable, its kind, and the server's error body
 * when the server sent one.
 */
class ParsedError(
    val throwable: Throwable,
    val type: ErrorType = ErrorType.UNKNOWN,
    val apiError: ApiError? = null,
)
