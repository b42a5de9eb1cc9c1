/*
 * Declares product calls: recommendations, a product's detail, and updateProduct, which answers
 * the detail for a chosen composition.
 */
package repository

import io.reactivex.Single
import ru.cynetro.mybox.domain.models.ProductCompositionItem
import ru.cynetro.mybox.domain.models.ProductDetail
import ru.cynetro.mybox.domain.models.ProductRecommendationsList

interface ProductRepository {
    fun recommendations(): Single<ProductRecommendationsList>
    fun updateProduct(productId: String, compositionItems: List<ProductCompositionItem>): Single<ProductDetail>
    fun getProduct(productId: String): Single<ProductDetail>
}
