/*
 * One sorting option with a nullable id and a nullable title.
 */
package ru.cynetro.mybox.data.remote.entity

data class ProductSortingEntity(
    val id: String?,
    val title: String?
)
