/*
 * Serves order data by calling the remote API through RxJava streams, taking each response's data
 * payload and turning it into domain models with the injected mappers. Delivery zone, point and
 * address ids come from the checkout ids provider. Creating an order clears the saved delivery
 * time. Rate options are kept in a field after the first successful load. Order lookup only asks
 * the server when the session reports a logged-in user.
 */
package ru.cynetro.mybox.data.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.rxjava2.flowable
import app.cart.CartEditor
import params.CheckoutParams
import repository.CheckoutParamsRepository
import repository.OrderRepository
import io.reactivex.Flowable
import io.reactivex.Single
import app.mappers.CartBundleMapper
import app.mappers.OrderDataMapper
import app.mappers.OrderGiftDataMapper
import app.mappers.OrderRateLikeDislikeOptionsDataMapper
import orderlist.di.OrderPagingSource
import ru.cynetro.mybox.data.remote.api.ApiService
import ru.cynetro.mybox.data.remote.request.RateOrderRequest
import ru.cynetro.mybox.domain.models.CartBundle
import ru.cynetro.mybox.domain.models.Order
import ru.cynetro.mybox.domain.models.OrderGift
import ru.cynetro.mybox.domain.models.OrderRateLikeDislikeOptions
import ru.cynetro.mybox.domain.models.OrderRateValue
import ru.cynetro.mybox.domain.models.PaymentType
import ru.cynetro.mybox.utils.Optional
import ru.cynetro.mybox.utils.toOptional
import app.mybox.core.CheckoutIdsProvider
import app.mybox.core.SessionManager

class OrderRepositoryImpl(
    private val apiService: ApiService,
    private val requestParams: CheckoutIdsProvider,
    private val orderDataMapper: OrderDataMapper,
    private val orderGiftDataMapper: OrderGiftDataMapper,
    private val rateOptionsDataMapper: OrderRateLikeDislikeOptionsDataMapper,
    private val cartBundleDataMapper: CartBundleMapper,
    private val cartRequestFactory: CartEditor,
    private val sessionProvider: SessionManager,
    private val checkoutParamsRepository: CheckoutParamsRepository
) : OrderRepository {
    /**
     * Every time the pager needs a new source, the factory lambda builds a fresh
     * OrderPagingSource. Pages are requested 10 items at a time, starting from a null key.
     */
    override fun getOrders(): Flowable<PagingData<Order>> {
        return Pager(
            config = PagingConfig(pageSize = 10),
            initialKey = null,
            pagingSourceFactory = { OrderPagingSource(apiService, orderDataMapper) }
        ).flowable
    }

    /**
     * The count is the size of the mapped list from one getOrders call with arguments 0 and
     * PAGE_SIZE_STANDARD, so it can never exceed what that single request returns.
     */
    override fun getOrdersCount(): Single<Int> {
        return apiService.getOrders(0, PAGE_SIZE_STANDARD)
            .map { it.data?.list } // TODO: а что если они вернулись все?
            .map { orderDataMapper.mapList(it) }
            .map { it.size }
    }

    override fun loadGift(): Single<OrderGift> {
        return apiService
            .getOrderGift(requestParams.getDeliveryZoneId(), requestParams.getPointId())
            .map { it.data }
            .map(orderGiftDataMapper::map)
    }

    /**
     * A null reason or comment is passed to the API unchanged. The Single emits the order as the
     * server returns it after cancelling.
     */
    override fun cancelOrder(orderId: String, reason: String?, comment: String?): Single<Order> {
        return apiService
            .cancelOrder(orderId, reason, comment)
            .map { it.data?.order }
            .map(orderDataMapper::map)
    }

    override fun getOrder(orderId: String): Single<Order> {
        return apiService
            .getOrder(orderId)
            .map {
                it.data
            }
            .map {
                orderDataMapper.map(it.order)
            }
    }

    /**
     * doOnSuccess runs only after the order has been mapped and emitted, so a failed request or a
     * failed mapping leaves the saved delivery time as it was.
     */
    override fun createOrder(params: CheckoutParams): Single<Order> {
        return apiService.createOrder(cartRequestFactory.createOrderRequest(params))
            .map { it.data?.order }
            .map(orderDataMapper::map)
            .doOnSuccess {
                // reset the chosen delivery time once the order is created
                checkoutParamsRepository.saveDeliveryTime(null)
            }
    }

    override fun getActiveOrders(): Single<List<Order>> {
        return apiService.getOrdersActive()
            .map { it.data?.orders }
            .map(orderDataMapper::mapList)
    }

    override fun changePaymentType(orderId: String, paymentType: PaymentType): Single<Order> =
        apiService.updateOrderPaymentType(orderId, paymentType)
            .map { it.data?.order }
            .map(orderDataMapper::map)

    /**
     * Stays null until the first successful load. Errors never fill it, so a later call tries the
     * API again.
     */
    private var rateOptionsCache: OrderRateLikeDislikeOptions? = null
    override fun getRateOptions(): Single<OrderRateLikeDislikeOptions> {
        // The cache is checked when this method is called, not on subscribe. A filled cache
        // returns Single.just with no request; otherwise the chain stores the mapped result.
        return rateOptionsCache?.let { Single.just(it) }
            ?: apiService.getRateOptions()
                .map { it.data }
                .map(rateOptionsDataMapper::map)
                .doOnSuccess {
                    rateOptionsCache = it
                }
    }

    override fun rate(
        orderId: String,
        isLike: Boolean,
        options: List<String>,
        comment: String?,
        showName: Boolean
    ): Single<Order> {
        // isLike picks the rate value: for example, false sends DISLIKE together with the given
        // options, comment and showName flag.
        return apiService.rateOrder(
            orderId,
            RateOrderRequest(
                if (isLike) OrderRateValue.LIKE else OrderRateValue.DISLIKE,
                options,
                comment,
                showName
            )
        )
            .map {
                it.data?.order
            }
            .map(orderDataMapper::map)
    }

    override fun repeatOrder(orderId: String): Single<CartBundle> {
        // This call sends the address id and point id, while loadGift sends the delivery zone id
        // and point id.
        return apiService.repeatOrder(orderId, requestParams.getAddressId(), requestParams.getPointId())
            .map { it.data }
            .map { cartBundleDataMapper.map(it) }
    }

    /**
     * A logged-out session gets an empty Optional without any request. A logged-in session gets
     * the first matching order in the first request's list, and any error, including one from
     * mapping, also becomes an empty Optional.
     */
    override fun findOrder(filter: (Order) -> Boolean): Single<Optional<Order>> {
        return if (sessionProvider.isLoggedIn()) {
            apiService.getOrders(0, PAGE_SIZE_STANDARD)
                .map { it.data?.list }
                .map(orderDataMapper::mapList)
                .map {
                    it.firstOrNull(filter).toOptional()
                }
                .onErrorReturn { Optional(null) }
        } else {
            Single.just(Optional(null))
        }
    }

    companion object {
        /**
         * This size is used by getOrdersCount and findOrder and is separate from the pager's page
         * size of 10.
         */
        private const val PAGE_SIZE_STANDARD = 30
    }
}
