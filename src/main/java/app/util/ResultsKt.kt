/*
 * Shortcuts for kotlin.Result that build a failed Result or rethrow a stored failure.
 */
package app.util

internal inline fun failure(exception: Throwable): Result<Nothing> = Result.failure(exception)

/**
 * Does nothing on success; on failure, throws the stored exception itself.
 */
internal fun Result<*>.throwOnFailure() {
    exceptionOrNull()?.also { throw it }
}
