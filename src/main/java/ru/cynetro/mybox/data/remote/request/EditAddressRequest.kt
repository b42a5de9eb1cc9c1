/*
 * Every field defaults to null, so a caller can pass only the fields it has.
 */
package ru.cynetro.mybox.data.remote.request

data class EditAddressRequest(
    val flat: String? = null,
    val porch: String? = null,
    val floor: String? = null,
    val comment: String? = null,
    val privateHouse: Boolean? = null
)
