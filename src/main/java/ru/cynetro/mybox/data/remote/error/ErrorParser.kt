/*
 * Turns any Throwable from a remote call into a ParsedError, with an ErrorType chosen by the
 * exception's class. For an HTTP error, Gson decodes the response body into ApiError and attaches
 * it to the result. A ParsedException passes its stored bundle through unchanged, so an error
 * parsed once is not parsed again.
 */
package ru.cynetro.mybox.data.remote.error

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import errors.ParsedError
import java.io.IOException
import java.net.SocketTimeoutException
import retrofit2.HttpException
import ru.cynetro.mybox.domain.exception.ErrorType
import ru.cynetro.mybox.utils.log

object ErrorParser {

    private val gson: Gson = GsonBuilder().create()

    class ParsedException(val bundle: ParsedError) : Exception()

    fun parse(th: Throwable): ParsedError {
        // SocketTimeoutException is a subclass of IOException, so its branch must come first or
        // timeouts would be reported as INTERNET.
        return when (th) {
            is ParsedException -> {
                th.bundle
            }
            is HttpException -> {
                try {
                    // A missing or empty error body fails the cast and falls back to an untyped error
                    val error = gson.fromJson(th.response()?.errorBody()?.string(), ApiError::class.java) as ApiError
                    ParsedError(th, ErrorType.API, error)
                } catch (e: Exception) {
                    log(e)
                    ParsedError(th)
                }
            }
            is SocketTimeoutException -> ParsedError(th, ErrorType.TIMEOUT)
            is IOException -> ParsedError(th, ErrorType.INTERNET)
            else -> ParsedError(th)
        }
    }
}
