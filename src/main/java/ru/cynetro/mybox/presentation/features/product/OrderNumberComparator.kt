/*
 * Orders recommendation list items by ascending orderNumber; compareValues places a null before
 * any value.
 */
package ru.cynetro.mybox.presentation.features.product

import ru.cynetro.mybox.domain.models.ProductRecommendationsListItem

class OrderNumberComparator : Comparator<ProductRecommendationsListItem> {

    override fun compare(
        x: ProductRecommendationsListItem,
        y: ProductRecommendationsListItem
    ): Int {
        return compareValues(x.orderNumber, y.orderNumber)
    }
}
