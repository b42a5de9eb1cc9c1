/*
 * Loads product recommendations and product details from the API and maps the responses into
 * domain models. The checkout provider supplies the delivery zone, point and saved id as request
 * parameters. Each method reads those ids once, when it is called, so they reflect the provider's
 * state at that moment rather than at subscription. Recommendations depend on a remote config flag
 * and on login state, and fall back to an empty list on any failure, while the two detail methods
 * pass errors to the subscriber.
 */
package ru.cynetro.mybox.data.repository

import io.reactivex.Single
import java.util.UUID
import app.mappers.CategoryShortDataMapper
import app.mappers.ProductDetailMapper
import app.mappers.ProductShortDataMapper
import app.mappers.RepeatedItemDataMapper
import app.mybox.core.CheckoutIdsProvider
import app.mybox.core.SessionManager
import repository.ProductRepository
import ru.cynetro.mybox.data.remote.api.ApiService
import ru.cynetro.mybox.data.remote.request.CompileCompositionRequest
import ru.cynetro.mybox.domain.models.ProductCompositionItem
import ru.cynetro.mybox.domain.models.ProductDetail
import ru.cynetro.mybox.domain.models.ProductRecommendationsList
import ru.cynetro.mybox.remoteconfig.AppRemoteConfig

class ProductRepositoryImpl(
    private val apiService: ApiService,
    private val paramsProvider: CheckoutIdsProvider,
    private val sessionProvider: SessionManager,
    private val categoryShortDataMapper: CategoryShortDataMapper,
    private val productShortDataMapper: ProductShortDataMapper,
    private val productDetailDataMapper: ProductDetailMapper,
    private val repeatedItemDataMapper: RepeatedItemDataMapper
) : ProductRepository {

    override fun recommendations(): Single<ProductRecommendationsList> {
        // A null flag counts as disabled, since only an explicit true passes the check. The
        // disabled and logged-out paths both return an already completed EMPTY without a network
        // call.
        return if (AppRemoteConfig.recommendations.value.mainRecommendations == true) {
            if (sessionProvider.isLoggedIn()) {
                apiService.getProductsRecommendations(
                    paramsProvider.getDeliveryZoneId(),
                    paramsProvider.getPointId(),
                    paramsProvider.getSavedId(),
                )
                    .map { it.data }
                    .map {
                        ProductRecommendationsList(
                            title = it.title ?: "",
                            products = productShortDataMapper.mapList(it.products ?: emptyList())
                        )
                    }
                    .onErrorReturn { ProductRecommendationsList.EMPTY }
            } else Single.just(ProductRecommendationsList.EMPTY)
        } else Single.just(ProductRecommendationsList.EMPTY)
    }

    override fun updateProduct(
        productId: String,
        compositionItems: List<ProductCompositionItem>,
    ): Single<ProductDetail> {
        // The request, including a fresh random correlation id, is built once per call, so
        // resubscribing the returned Single sends the same id again.
        return apiService.updateProduct(
            productId,
            CompileCompositionRequest(
                compositionItems = compositionItems,
                zoneId = paramsProvider.getDeliveryZoneId(),
                pointId = paramsProvider.getPointId(),
                menuId = paramsProvider.getSavedId(),
                correlationId = UUID.randomUUID().toString()
            )
        )
            .map { it.data?.product }
            .map { productDetailDataMapper.map(it) }
    }

    override fun getProduct(productId: String): Single<ProductDetail> {
        // If data or product is null, the first map returns null, which RxJava 2 rejects, so the
        // Single fails instead of reaching the mapper.
        return apiService.getProduct(
            productId,
            paramsProvider.getDeliveryZoneId(),
            paramsProvider.getPointId(),
            paramsProvider.getSavedId(),
        )
            .map { it.data?.product }
            .map { productDetailDataMapper.map(it) }
    }
}
