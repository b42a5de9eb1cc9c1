/*
 * Models the rows of the dashboard list and builds them from a Dashboard. buildItems first adds
 * optional header rows in a fixed order: review link, specials, compilations, repeat list, then
 * recommendations, each only when it has content. It then adds one row per category, each followed
 * by that category's product rows. While building, it refills two maps owned by the caller with
 * the list index of each category and product row, so the caller can find those rows in the
 * returned list.
 */
package ru.cynetro.mybox.presentation.features.dashboard

import ru.cynetro.mybox.domain.managers.PointReviewBannerManager
import ru.cynetro.mybox.domain.models.Category
import ru.cynetro.mybox.domain.models.Compilation
import ru.cynetro.mybox.domain.models.Dashboard
import ru.cynetro.mybox.domain.models.Order
import ru.cynetro.mybox.domain.models.ProductRecommendationsList
import ru.cynetro.mybox.domain.models.ProductShort
import ru.cynetro.mybox.domain.models.RepeatList
import ru.cynetro.mybox.domain.models.SpecialShort

sealed class DashboardItem(val type: Type) {
    class ReviewLinkItem(val order: Order, val reviewLink: String) :
        DashboardItem(Type.REVIEW_LINK)

    class SpecialsItem(val specials: List<SpecialShort>) : DashboardItem(Type.SPECIALS)
    class CompilationsItem(val compilations: List<Compilation>) : DashboardItem(Type.COMPILATIONS)
    class RepeatListItem(val repeatList: RepeatList) : DashboardItem(Type.REPEAT_LIST)
    class RecommendationsItem(val recommendations: ProductRecommendationsList) :
        DashboardItem(Type.RECOMMENDATIONS)

    class CategoryItem(val category: Category) : DashboardItem(Type.CATEGORY)
    class ProductItem(val product: ProductShort) : DashboardItem(Type.PRODUCT)
    class BigProductItem(val product: ProductShort) : DashboardItem(Type.PRODUCT_BIG)

    enum class Type {
        REVIEW_LINK,
        SPECIALS,
        COMPILATIONS,
        REPEAT_LIST,
        RECOMMENDATIONS,
        CATEGORY,
        PRODUCT_BIG,
        PRODUCT,
    }

    companion object {
        /**
         * Both maps are cleared first, so after a call they hold only positions in the newly
         * returned list and must be replaced together with it.
         */
        fun buildItems(
            dashboard: Dashboard,
            categoriesMap: HashMap<Category, Int>,
            productsMap: HashMap<String, Int>,
            pointReviewBannerManager: PointReviewBannerManager,
        ): List<DashboardItem> {
            categoriesMap.clear()
            productsMap.clear()
            val items = mutableListOf<DashboardItem>()
            val lastOrder = dashboard.lastOrder
            if (lastOrder != null) {
                // The review banner appears only when there is a last order and the manager
                // returns a link for it; a null link adds no row.
                pointReviewBannerManager.getReviewLinkOnMainScreen(lastOrder)?.let { reviewLink ->
                    items += ReviewLinkItem(lastOrder, reviewLink)
                }
            }
            val specials = dashboard.specialsData.specials
            if (specials.isNotEmpty()) {
                items += SpecialsItem(specials)
            }
            val compilations = dashboard.compilations
            if (compilations.isNotEmpty()) {
                items += CompilationsItem(compilations)
            }
            val repeatList = dashboard.repeatList
            if (repeatList.items.isNotEmpty()) {
                items += RepeatListItem(repeatList)
            }
            val recommendations = dashboard.recommendations
            if (recommendations.products.isNotEmpty()) {
                items += RecommendationsItem(recommendations)
            }
            val list = Category.flatten(dashboard.categories)
            list.forEach { category ->
                val categoryProducts = category.products
                items += CategoryItem(category)
                // lastIndex right after the append is this row's position; e.g. with a review link
                // and specials present, the first category lands at 2 and its products at 3, 4 and
                // so on.
                categoriesMap[category] = items.lastIndex

                categoryProducts?.forEach { product ->
                    if (product.isBigImage()) {
                        items += BigProductItem(product)
                    } else {
                        items += ProductItem(product)
                    }
                    // A product id seen twice keeps the index of its last row.
                    productsMap[product.id] = items.lastIndex
                }
            }
            return items
        }
    }
}
