package errors

import android.content.res.Resources

/**
 * The title shown for an error: the server's own title when it sent one, else the one of its kind.
 */
fun ParsedError.errorTitle(resources: Resources): String =
    apiError?.title ?: resources.getString(type.getTitleRes())

/**
 * The message shown for an error: the server's own message when it sent one, else the one of its
 * kind.
 */
fun ParsedError.errorMessage(resources: Resources): String =
    apiError?.message ?: resources.getString(type.getMessageRes())
