/*
 * Product badge with a required id; icon and title default to null when absent.
 */
package ru.cynetro.mybox.data.remote.entity

data class ProductMarkerEntity(
    val id: String,
    val icon: String? = null,
    val title: String? = null,
) : ApiEntity
