/*
 * Carries an error code, title and message, each of which may be null.
 */
package ru.cynetro.mybox.data.remote.entity

data class CartErrorEntity(
    val code: Int? = null,
    val title: String? = null,
    val message: String? = null
) : ApiEntity
