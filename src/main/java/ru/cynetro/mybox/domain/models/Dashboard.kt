/*
 * Bundles the dashboard's sections, with the last order optional.
 */
package ru.cynetro.mybox.domain.models

data class Dashboard(
    val specialsData: DashboardSpecialData,
    val compilations: List<Compilation>,
    val repeatList: RepeatList,
    val recommendations: ProductRecommendationsList,
    val categories: List<Category>,
    val lastOrder: Order?,
) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it.
     */
    var scrollToCategory: CategoryShort? = null
}
