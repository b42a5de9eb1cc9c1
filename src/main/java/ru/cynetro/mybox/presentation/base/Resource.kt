package ru.cynetro.mybox.presentation.base

import errors.ParsedError
import ru.cynetro.mybox.data.remote.error.ErrorParser

/**
 * The state of a load: in progress, done with its data, or failed with the parsed error.
 */
sealed class Resource<out T> {

    object Loading : Resource<Nothing>()

    class Success<out T>(val data: T) : Resource<T>()

    class Error(val error: ParsedError) : Resource<Nothing>()

    fun dataOrNull(): T? = (this as? Success<T>)?.data

    companion object {
        fun <T> success(data: T): Resource<T> = Success(data)

        fun <T> loading(): Resource<T> = Loading

        fun <T> error(throwable: Throwable): Resource<T> = Error(ErrorParser.parse(throwable))
    }
}

/**
 * The name the conversion helpers use for [Resource].
 */
typealias LoadableResult<T> = Resource<T>

typealias Result<T> = Resource<T>
