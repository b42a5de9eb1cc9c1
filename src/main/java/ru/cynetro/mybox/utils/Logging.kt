/*
 * Thin wrappers over android.util.Log: debug messages go under a default or given tag, and errors
 * are logged with their stack trace under the error tag.
 */
package ru.cynetro.mybox.utils

import android.util.Log

const val TAG_GALVENOR = "test-galvenor"
private const val TAG_TEST = "test"
private const val TAG_ERROR = "error"

fun log(message: String) {
    Log.d(TAG_TEST, message)
}

fun log(tag: String, message: String) {
    Log.d(tag, message)
}

fun log(error: Throwable) {
    Log.e(TAG_ERROR, error.message, error)
}
