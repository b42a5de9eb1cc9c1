/*
 * Pairs an optional full ProductEntity with a correlation id, and does not implement ApiEntity.
 */
package ru.cynetro.mybox.data.remote.entity

data class CompileCompositionEntity(
    val product: ProductEntity? = null,
    val correlationId: String? = null
)
