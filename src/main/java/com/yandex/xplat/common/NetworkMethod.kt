/*
 * NetworkMethod holds HTTP methods whose string form is lowercase.
 */
package com.yandex.xplat.common

enum class NetworkMethod(private val value: String) {
    GET("get"),
    POST("post");

    /**
     * For example, POST.toString() returns "post", not the constant name.
     */
    override fun toString(): String {
        return value
    }
}
