/*
 * Bank name and logo, both nullable and defaulting to null.
 */
package ru.cynetro.mybox.data.remote.entity

data class BankInfoEntity(
    val name: String? = null,
    val logo: String? = null,
) : ApiEntity
