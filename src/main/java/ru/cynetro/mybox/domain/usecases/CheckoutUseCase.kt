/*
 * Allows an order to be created only after two checks pass. First, the requested receipts
 * preference must match the stored setting. Second, the user's chosen address or pickup point must
 * accept orders. Each failed check reaches the subscriber as a Failure error.
 */
package ru.cynetro.mybox.domain.usecases

import repository.OrderRepository
import repository.UserLocalRepository
import repository.UserRepository
import io.reactivex.Single
import ru.cynetro.mybox.domain.models.DeliveryType
import ru.cynetro.mybox.domain.models.Order
import params.CheckoutParams

class CheckoutUseCase(
    private val userLocalRepository: UserLocalRepository,
    private val userRepository: UserRepository,
    private val orderRepository: OrderRepository
) {


    /**
     * Blocks the subscribing thread while it reads the user. The flag must be exactly true, so a
     * missing address or point, or a null flag, also fails.
     */
    private fun checkDeliveryAvailable() {
        val user = userRepository.getUser().blockingGet()

        when (user.deliveryType) {
            DeliveryType.DELIVERY -> {
                if (user.deliveryAddress?.orderAvailable != true) {
                    throw Failure.InvalidDeliveryAddress
                }
            }
            DeliveryType.PICKUP -> {
                if (user.pickupPoint?.orderAvailable != true) {
                    throw Failure.InvalidPickupPoint
                }
            }
            else -> throw IllegalStateException("Unknown delivery type: " + user.deliveryType)
        }
    }

    /**
     * A missing settings object counts as receipts off. Any change aborts checkout: for example,
     * true against a stored false gives ReceiveReceiptsEmail when there is no e-mail, and
     * ReceiveReceiptsUpdate(true) otherwise.
     */
    private fun checkReceiptsUpdate(receiveReceipts: Boolean?) {
        if (receiveReceipts == null) {
            return
        }
        val user = userLocalRepository.user
        val currentReceiveReceipts = user.settings?.receiveReceipts ?: false
        val updateReceiveReceipts = receiveReceipts != currentReceiveReceipts
        if (updateReceiveReceipts) {
            // Enabling receipts requires an e-mail to send them to
            if (receiveReceipts && user.email.isNullOrEmpty()) {
                throw Failure.ReceiveReceiptsEmail
            } else {
                throw Failure.ReceiveReceiptsUpdate(receiveReceipts)
            }
        }

    }

    /**
     * Subclassing Throwable lets these travel as Rx errors that callers can match by subtype.
     */
    sealed class Failure : Throwable() {
        object ReceiveReceiptsEmail : Failure()
        class ReceiveReceiptsUpdate(val receiveReceipts: Boolean) : Failure()
        object InvalidDeliveryAddress : Failure()
        object InvalidPickupPoint : Failure()
    }

    fun startCheckout(params: CheckoutParams, receiveReceipts: Boolean?): Single<Order> {
        // Both checks are deferred until subscription. A throw becomes onError, so createOrder is
        // never called.
        return Single.fromCallable {
            checkReceiptsUpdate(receiveReceipts)
            checkDeliveryAvailable()
        }.flatMap {
            orderRepository.createOrder(params)
        }
    }
}
