/*
 * Groups the filter and sorting lists, which are both nullable and have no defaults.
 */
package ru.cynetro.mybox.data.remote.entity

data class MenuFiltersEntity(
    val filters: List<ProductFilterEntity>?,
    val sorting: List<ProductSortingEntity>?,
)
