/*
 * Open response with no payload: data is typed Unit and left null.
 */
package ru.cynetro.mybox.data.remote.response

open class EmptyResponse : BaseResponse<Unit>()
