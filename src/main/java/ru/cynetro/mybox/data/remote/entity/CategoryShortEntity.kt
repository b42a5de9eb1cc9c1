/*
 * Same recursive tree as CategoryEntity, but with no product list and only id required.
 */
package ru.cynetro.mybox.data.remote.entity

data class CategoryShortEntity(
    val id: String,
    val name: String? = null,
    val icon: String? = null,
    val children: List<CategoryShortEntity>? = null
) : ApiEntity
