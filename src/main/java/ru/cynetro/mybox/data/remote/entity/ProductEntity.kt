/*
 * Carries a product as received from the remote side, with only the id required; every other
 * property is nullable and defaults to null, so a payload that omits fields still builds an
 * instance. Composition comes in two shapes: defaultComposition is a flat list of composition
 * items, while constructorComposition is a list of group entities.
 */
package ru.cynetro.mybox.data.remote.entity

import ru.cynetro.mybox.domain.models.ProductType
import ru.cynetro.mybox.domain.models.common.Color
import ru.cynetro.mybox.domain.models.common.Price

/**
 * As a data class, its equals, hashCode and copy cover all twenty-six constructor properties,
 * nested lists and entities included.
 */
data class ProductEntity(
    val id: String,
    val active: Boolean? = null,
    val availableForOrder: Boolean? = null,
    val category: CategoryShortEntity? = null,
    val color: Color? = null,
    val image: String? = null,
    val favorite: Boolean? = null,
    val markers: List<ProductMarkerEntity>? = null,
    val title: String? = null,
    val description: String? = null,
    val subTitle: String? = null,
    val price: Price? = null,
    val specialPrice: Price? = null,
    val minQuantityForOrder: Int? = null,
    val maxQuantityForOrder: Int? = null,
    val itemsCount: Int? = null,
    val personalGoods: Boolean? = null,
    val selectionTypes: List<ProductSelectionType>? = null,
    val type: ProductType? = null,
    val weight: Int? = null,
    val defaultComposition: List<ProductCompositionItemEntity>? = null,
    val constructorComposition: List<CompositionGroupEntity>? = null,
    val nutritionFacts: NutritionFactsEntity? = null,
    val recommendations: ProductRecommendationsEntity? = null,
    val recommendationList: List<ProductRecommendationsListItemEntity>? = null,
    val isOnStop: Boolean? = null
) : ApiEntity
