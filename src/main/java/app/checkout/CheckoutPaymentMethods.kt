/*
 * Builds the list of payment options shown at checkout, either for an existing order or for the
 * user's stored delivery settings. Both public methods defer the work into a Single. Both load
 * paths get their types from getPaymentTypesForDelivery, which takes the types of the delivery
 * zone or pickup point and narrows them by gateway, wallet exclusion, Yandex Pay availability and
 * remote config. They then check isOnlineOnlyDate and finish in buildPaymentMethods, which turns
 * the types plus any saved cards into rows and decides which row is selected.
 */
package app.checkout

import app.mybox.core.SessionManager
import app.mybox.core.TelnoTiaController
import repository.CheckoutParamsRepository
import repository.PaymentCardRepository
import repository.UserLocalRepository
import io.reactivex.Single
import ru.cynetro.mybox.data.provider.PaymentGatewayProvider
import ru.cynetro.mybox.domain.models.Address
import ru.cynetro.mybox.domain.models.Order
import ru.cynetro.mybox.domain.models.PaymentCard
import ru.cynetro.mybox.domain.models.PaymentGateway
import ru.cynetro.mybox.domain.models.PaymentMethod
import ru.cynetro.mybox.domain.models.PaymentType
import ru.cynetro.mybox.domain.models.Point
import ru.cynetro.mybox.domain.models.DeliveryType
import ru.cynetro.mybox.domain.models.common.DateOnly
import ru.cynetro.mybox.domain.models.common.DateTime
import ru.cynetro.mybox.remoteconfig.AppRemoteConfig

class CheckoutPaymentMethods(
        private val userLocalRepository: UserLocalRepository,
        private val paymentCardRepository: PaymentCardRepository,
        private val sessionProvider: SessionManager,
        private val telnoTiaProvider: TelnoTiaController,
        private val paymentGatewayProvider: PaymentGatewayProvider,
        private val checkoutParamsRepository: CheckoutParamsRepository
) {
    /**
     * Orders types by enum declaration order, so the rows and the types.first() fallback follow
     * that order.
     */
    private class PaymentTypeComparator: Comparator<PaymentType> {
        override fun compare(a: PaymentType?, b: PaymentType?): Int {
            return compareValues(a!!.ordinal, b!!.ordinal)
        }
    }

    /**
     * The order's fields are read when this is called. The loading itself, including the blocking
     * card fetch, runs only when the returned Single is subscribed.
     */
    fun getOrderPaymentMethods(order: Order, selectedPaymentMethod: PaymentMethod?): Single<List<PaymentMethod>> {
        val deliveryType = order.deliveryType
        val address = order.deliveryAddress
        val point = order.point
        val deliveryAt = order.deliveryAt
        return Single.fromCallable { loadOrderPaymentMethods(order, deliveryAt, deliveryType, address, point, selectedPaymentMethod) }
    }

    /**
     * Delivery type, address and point are captured from the local repository at call time, so
     * changes made between this call and subscription are not seen.
     */
    fun getPaymentMethodsAt(dateTime: DateTime?, selectedPaymentMethod: PaymentMethod?): Single<List<PaymentMethod>> {
        val deliveryType = userLocalRepository.deliveryType
        val address = userLocalRepository.address
        val point = userLocalRepository.point
        return Single.fromCallable { loadPaymentMethods(dateTime, deliveryType, address, point, selectedPaymentMethod) }
    }

    private fun loadPaymentMethods(
            dateTime: DateTime?,
            deliveryType: DeliveryType?,
            address: Address?,
            point: Point?,
            selectedPaymentMethod: PaymentMethod?
    ): List<PaymentMethod> {
        // On one of the city's online-only days, offline types are dropped. If nothing remains,
        // the result is an empty list rather than a fallback.
        val isOnline = isOnlineOnlyDate(dateTime)
        val types = getPaymentTypesForDelivery(deliveryType, address, point)
                .filter { !isOnline || it.isOnline }
                .takeIf { it.isNotEmpty() } ?: return emptyList()

        // A previous choice survives only if its type is still offered. For example, a CASH choice
        // is dropped when the new point accepts only online types.
        val selectedType = selectedPaymentMethod?.paymentType.takeIf { types.contains(it) }

        val preselectedType: PaymentType
        val preselectionExpired: Boolean
        val preselectedPaymentCard: PaymentCard?
        if (selectedType != null) {
            preselectionExpired = false
            preselectedType = selectedType
            preselectedPaymentCard = selectedPaymentMethod?.paymentCard
        } else {
            // Marking the preselection expired lets buildPaymentMethods fall back to the default
            // saved card when CARD_ONLINE is chosen.
            preselectionExpired = true

            // Falls back to the type remembered in checkout params if it is still offered,
            // otherwise to the first type after sorting. A null remembered method fails the in
            // check, so it also leads to types.first().
            preselectedType = checkoutParamsRepository.paymentMethod()
                    .takeIf { it?.paymentType in types } ?.paymentType
                    ?: types.first()

            preselectedPaymentCard = null
        }

        return types.buildPaymentMethods(
            paymentType = preselectedType,
            selectedPaymentCard = preselectedPaymentCard,
            isOnline,
            preselectionExpired = preselectionExpired
        )
    }

    private fun loadOrderPaymentMethods(
            order: Order,
            deliveryAt: DateTime?,
            deliveryType: DeliveryType?,
            address: Address?,
            point: Point?,
            selectedPaymentMethod: PaymentMethod?
    ): List<PaymentMethod> {
        // An order without a payment type produces no rows at all.
        val paymentType = order.paymentType ?: return emptyList()
        val isOnline = isOnlineOnlyDate(deliveryAt)
        val types = getPaymentTypesForDelivery(deliveryType, address, point)
                .filter { !isOnline || it.isOnline }

        val preselectedType: PaymentType
        val preselectedPaymentCard: PaymentCard?
        when {
            // An order that still needs payment and whose type is still allowed gets an editable
            // list, and the caller's selectedPaymentMethod is used as is, without checking its
            // type against types. Any other case shows only the order's own type as one selected,
            // non-editable row.
            order.isNeedPayment() && types.contains(paymentType) -> {
                if (selectedPaymentMethod != null) {
                    preselectedType = selectedPaymentMethod.paymentType
                    preselectedPaymentCard = selectedPaymentMethod.paymentCard
                } else {
                    preselectedType = paymentType
                    // Reuse the remembered checkout card only when it belongs to the order's payment type
                    preselectedPaymentCard = checkoutParamsRepository.paymentMethod()
                            .takeIf { it?.paymentType == paymentType }?.paymentCard
                }

                // isOnline is passed as false here, so order rows never carry the online-only
                // hint. With preselectionExpired false, a missing card leaves every card row
                // unselected, and the CARD_ONLINE type row takes the selection instead.
                return types.buildPaymentMethods(
                        paymentType = preselectedType,
                        selectedPaymentCard = preselectedPaymentCard,
                        isOnline = false,
                        preselectionExpired = false
                )
            }
            else ->
                return listOf(PaymentMethod(paymentType, null, selected = true, editable = false, onlyOnlinePaymentsHint = false))
        }
    }

    /**
     * Emits one row per type followed by one row per saved card. Card rows appear only when
     * CARD_ONLINE is offered and the session is logged in.
     */
    private fun List<PaymentType>.buildPaymentMethods(
            paymentType: PaymentType,
            selectedPaymentCard: PaymentCard?,
            isOnline: Boolean,
            preselectionExpired: Boolean
    ): List<PaymentMethod> {
        val cardMethods = if (contains(PaymentType.CARD_ONLINE) && sessionProvider.isLoggedIn()) {
            // blockingGet waits for the card repository on whatever thread subscribed to the outer
            // Single.
            val cards = paymentCardRepository.cards().blockingGet()
            // A remembered card is matched by id, falling back to the default card if that id is
            // no longer in the list. Without a remembered card, the default is used only when the
            // preselection expired. For example, a fresh checkout with default card X selects X,
            // while reopening an order with no card selects none.
            val preselectedCard = when {
                selectedPaymentCard != null ->
                    cards.find { it.id == selectedPaymentCard.id }
                            ?: cards.find { it.default }
                preselectionExpired ->
                    cards.find { it.default }
                else -> null
            }
            cards.map { card ->
                PaymentMethod(
                    paymentType = PaymentType.CARD_ONLINE,
                    selected = paymentType == PaymentType.CARD_ONLINE && card == preselectedCard,
                    editable = true,
                    onlyOnlinePaymentsHint = isOnline,
                    paymentCard = card
                )
            }
        } else emptyList()

        // With card rows present, a type row is selected only if no card row already is, so a
        // chosen card deselects the plain CARD_ONLINE row.
        val theOthers = if (cardMethods.isNotEmpty()) {
            map { methodType ->
                PaymentMethod(
                    paymentType = methodType,
                    selected = methodType == paymentType && cardMethods.none { it.selected },
                    editable = true,
                    onlyOnlinePaymentsHint = isOnline,
                    paymentCard = null)
            }
        } else {
            // editable is true only when more than one type is offered.
            map { methodType ->
                PaymentMethod(methodType, selected = methodType == paymentType, editable = size > 1, onlyOnlinePaymentsHint = isOnline, paymentCard = null)
            }
        }

        return theOthers + cardMethods
    }

    /**
     * Google Pay and Apple Pay are removed here whatever the gateway or config.
     */
    private fun List<PaymentType>.excludeWalletTypes() = filter { it != PaymentType.GOOGLE_PAY && it != PaymentType.APPLE_PAY }

    private fun List<PaymentType>.excludeByGateway(gateway: PaymentGateway) =
        when (gateway) {
            PaymentGateway.CLOUD_PAYMENTS -> this
            // PAY_SELECTION keeps only card, online card and cash, while CLOUD_PAYMENTS passes the
            // list through unchanged.
            PaymentGateway.PAY_SELECTION -> filter { it == PaymentType.CARD || it == PaymentType.CARD_ONLINE || it == PaymentType.CASH }
        }

    private fun List<PaymentType>.filterByAppConfig(): List<PaymentType> {
        // Remote config is read on every call, so a config update takes effect on the next load.
        val availableTypes = AppRemoteConfig.availablePaymentTypes.get()
        return filter { it in availableTypes }
    }

    /**
     * YANDEX_PAY is kept only when telnoTiaProvider reports it available.
     */
    private fun List<PaymentType>.filterByTelnoTiaAvailability() = filter { it != PaymentType.YANDEX_PAY || telnoTiaProvider.isAvailable }
    private fun getPaymentTypesForDelivery(deliveryType: DeliveryType?, address: Address?, point: Point?): List<PaymentType> {
        val paymentGateway = paymentGatewayProvider.requirePaymentGateway()
        val deliveryPaymentTypes = when (deliveryType) {
            // Null collections and null entries become an empty list, and any delivery type other
            // than DELIVERY or PICKUP yields no types.
            DeliveryType.DELIVERY -> address?.deliveryZone?.deliveryInfo?.paymentTypes?.toList()
            DeliveryType.PICKUP -> point?.paymentTypes?.toList()
            else -> emptyList()
        }.orEmpty().filterNotNull()
        return deliveryPaymentTypes
                .excludeByGateway(paymentGateway)
                .excludeWalletTypes()
                .filterByTelnoTiaAvailability()
                .filterByAppConfig()
                .sortedWith(PaymentTypeComparator())
    }

    /**
     * Compares calendar dates as strings: the delivery DateTime is reduced to a DateOnly and
     * matched against the city's online-only days rendered the same way. A null dateTime or a
     * missing city gives false.
     */
    private fun isOnlineOnlyDate(dateTime: DateTime?): Boolean {
        val city = userLocalRepository.city
        val deliveryDate = dateTime?.let { DateOnly(it).toString() }
        val onlinePaymentDays = city?.onlyOnlinePaymentDays?.map { it.toString() }.orEmpty()
        return deliveryDate != null && onlinePaymentDays.contains(deliveryDate)
    }
}
