/*
 * Holds a payment system name and icon, both defaulting to null.
 */
package ru.cynetro.mybox.data.remote.entity

data class PaymentSystemEntity(

    val name: String? = null,

    val icon: String? = null

) : ApiEntity
