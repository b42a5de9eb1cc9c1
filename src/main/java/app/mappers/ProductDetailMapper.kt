/*
 * Builds the full ProductDetail from a product entity: markers, composition, nutrition, category
 * and recommendation products go through injected mappers, while scalar fields get defaults. A
 * null title becomes empty, weight 0 and availableForOrder false; price alone has no default, and
 * a null price goes to throwRequiredField with the field name.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.ProductEntity
import ru.cynetro.mybox.domain.models.ProductDetail
import ru.cynetro.mybox.domain.models.ProductRecommendationsList
import ru.cynetro.mybox.domain.models.ProductRecommendationsListItem

class ProductDetailMapper(
    private val productMarkerDataMapper: ProductMarkerDataMapper,
    private val compositionGroupDataMapper: CompositionGroupDataMapper,
    private val productCompositionItemDataMapper: ProductCompositionItemMapper,
    private val nutritionFactsDataMapper: NutritionFactsDataMapper,
    private val categoryShortDataMapper: CategoryShortDataMapper,
    private val productShortDataMapper: ProductShortDataMapper
) : EntityDataMapper<ProductEntity, ProductDetail>() {

    /**
     * Constructor composition groups are sorted by ascending sortOrder after mapping; sortedWith
     * is stable, so groups with equal sortOrder keep the entity's order.
     */
    override fun map(entity: ProductEntity): ProductDetail =
        with(entity) {
            // The flag derived from isOnStop and active prefers isOnStop when present: isOnStop
            // false gives true and true gives false whatever active says; only a null isOnStop
            // lets active decide, with null read as false. Recommendation list items follow the
            // cart rule, needing an id, a title and products, with a missing orderNumber replaced
            // by the filtered index.
            ProductDetail(
                id,
                title.orEmpty(),
                description,
                type,
                image,
                color,
                price ?: throwRequiredField("price"),
                specialPrice,
                weight ?: 0,
                itemsCount,
                selectionTypes,
                productMarkerDataMapper.mapListOrEmpty(markers),
                productCompositionItemDataMapper.mapListOrEmpty(defaultComposition),
                compositionGroupDataMapper.mapListOrEmpty(constructorComposition)
                    .sortedWith(CompositionGroupComparator()),
                nutritionFactsDataMapper.mapNullable(nutritionFacts),
                if (isOnStop != null) isOnStop == false else (active ?: false),
                availableForOrder ?: false,
                categoryShortDataMapper.mapNullable(category),
                recommendations?.let { list ->
                    ProductRecommendationsList(
                        list.title.orEmpty(),
                        list.products?.map(productShortDataMapper::map).orEmpty()
                    )
                },
                recommendationList?.filter { it.id != null && it.title != null && !it.products.isNullOrEmpty() }
                    ?.mapIndexed { index, item ->
                        ProductRecommendationsListItem(
                            item.id.orEmpty(),
                            item.title.orEmpty(),
                            item.orderNumber ?: index,
                            productShortDataMapper.mapList(item.products.orEmpty())
                        )
                    }
            )
        }
}
