/*
 * Recursive category node where only id is required and children and products default to null.
 */
package ru.cynetro.mybox.data.remote.entity

data class CategoryEntity(
    val id: String,
    val name: String? = null,
    val icon: String? = null,
    val children: List<CategoryEntity>? = null,
    val products: List<ProductShortEntity>? = null,
) : ApiEntity
