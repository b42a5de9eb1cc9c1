/*
 * Declares the order calls: a paged history Flowable, lookups and a count, creation from
 * CheckoutParams, cancellation, payment type change, rating and repeat. Creation, cancellation,
 * payment type change and rating each answer an Order.
 */
package repository

import androidx.paging.PagingData
import io.reactivex.Flowable
import io.reactivex.Single
import params.CheckoutParams
import ru.cynetro.mybox.domain.models.CartBundle
import ru.cynetro.mybox.domain.models.Order
import ru.cynetro.mybox.domain.models.OrderGift
import ru.cynetro.mybox.domain.models.OrderRateLikeDislikeOptions
import ru.cynetro.mybox.domain.models.PaymentType
import ru.cynetro.mybox.utils.Optional

interface OrderRepository {
    fun getOrders(): Flowable<PagingData<Order>>
    fun getOrdersCount(): Single<Int>
    fun loadGift(): Single<OrderGift>
    fun cancelOrder(orderId: String, reason: String?, comment: String?): Single<Order>
    fun getOrder(orderId: String): Single<Order>
    /**
     * Takes the CheckoutParams instance the checkout screen fills in and changes in place.
     */
    fun createOrder(params: CheckoutParams): Single<Order>
    fun getActiveOrders(): Single<List<Order>>
    fun changePaymentType(orderId: String, paymentType: PaymentType): Single<Order>
    fun getRateOptions(): Single<OrderRateLikeDislikeOptions>
    fun rate(orderId: String, isLike: Boolean, options: List<String>, comment: String?, showName: Boolean): Single<Order>
    /**
     * Answers a CartBundle, not an Order.
     */
    fun repeatOrder(orderId: String): Single<CartBundle>
    /**
     * Takes a predicate over orders and answers an Optional, which can be empty.
     */
    fun findOrder(filter: (Order) -> Boolean): Single<Optional<Order>>
}
