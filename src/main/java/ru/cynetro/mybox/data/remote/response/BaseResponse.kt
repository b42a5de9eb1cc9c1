/*
 * Generic response holder that every response here extends; data defaults to null, so callers must
 * null-check it.
 */
package ru.cynetro.mybox.data.remote.response

open class BaseResponse<T>(val data: T? = null)
