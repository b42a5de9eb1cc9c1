/*
 * Holds a parcelable customer profile and derives delivery-dependent values from whichever
 * location field the delivery type selects. Each derived member switches on deliveryType. DELIVERY
 * reads through deliveryAddress and its zone's delivery info, PICKUP reads pickupPoint, and an
 * unset type yields null, false or a default. Guest users are built through the companion with a
 * fixed id that isGuestUser checks.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcelable
import java.util.Calendar
import kotlinx.parcelize.Parcelize
import ru.cynetro.mybox.domain.models.common.DateOnly
import ru.cynetro.mybox.domain.models.common.DateTime
import ru.cynetro.mybox.domain.models.common.Price

@Parcelize
data class User(
    val id: String,
    val name: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val gender: Gender? = null,
    val birthday: DateOnly? = null,
    val bonuses: Int? = null,
    val qrCode: String? = null,
    val deliveryType: DeliveryType? = null,
    val deliveryAddress: Address? = null,
    val pickupPoint: Point? = null,
    val settings: UserSettings? = null,
    val crc: String? = null,
    val cashback: Int? = null,
    val loyalty: UserLoyalty? = null,
    val crmId: String? = null,
) : Parcelable {

    /**
     * Only the location matching deliveryType counts, so a filled pickupPoint is ignored while the
     * type is DELIVERY.
     */
    val city: City?
        get() = when (deliveryType) {
            DeliveryType.DELIVERY -> deliveryAddress?.city
            DeliveryType.PICKUP -> pickupPoint?.city
            else -> null
        }

    val minimalOrderPrice: Price?
        get() = when (deliveryType) {
            DeliveryType.DELIVERY -> deliveryAddress?.deliveryZone?.deliveryInfo?.minimalOrderPrice
            DeliveryType.PICKUP -> pickupPoint?.minimalOrderPrice
            else -> null
        }

    /**
     * A missing link in the chain or an unset type falls through the elvis to false.
     */
    fun isAvailableForOrder(time: DateTime? = null): Boolean =
        when (deliveryType) {
            DeliveryType.DELIVERY ->
                deliveryAddress?.deliveryZone?.deliveryInfo?.let { it.isAvailableForOrder(time) }
            DeliveryType.PICKUP ->
                pickupPoint?.let { it.isAvailableForOrder(time) }
            else -> null
        } ?: false

    /**
     * Pickup points need no check and an unset type is never consistent; for delivery, a null
     * address or a null flag gives false.
     */
    fun isConsistentAddress(): Boolean =
        when (deliveryType) {
            DeliveryType.DELIVERY -> deliveryAddress?.consistent == true
            DeliveryType.PICKUP -> true
            else -> false
        }

    val isSelectedAddress: Boolean
        get() {
            if (city == null) {
                return false
            }
            return when (deliveryType) {
                DeliveryType.DELIVERY -> deliveryAddress != null
                DeliveryType.PICKUP -> pickupPoint != null
                else -> false
            }
        }

    fun nearestDatetime(): Calendar? =
        when (deliveryType) {
            DeliveryType.DELIVERY ->
                deliveryAddress?.deliveryZone?.deliveryInfo?.let { it.nearestDatetime() }
            DeliveryType.PICKUP ->
                pickupPoint?.let { it.nearestDatetime() }
            else -> null
        }

    /**
     * Falls back to CLOUD_PAYMENTS alone when the type is unset or the chain yields null; an empty
     * list from the location is returned as is.
     */
    fun paymentGateways(): List<PaymentGateway> {
        val defaultGateways = listOf(PaymentGateway.CLOUD_PAYMENTS)
        return when (deliveryType) {
            DeliveryType.DELIVERY -> deliveryAddress?.deliveryZone?.deliveryInfo?.paymentGateways
            DeliveryType.PICKUP -> pickupPoint?.paymentGateways
            else -> null
        } ?: defaultGateways
    }

    fun hasName(): Boolean = !name.isNullOrEmpty()

    val isGuestUser: Boolean
        get() = id == GUEST_USER_ID

    /**
     * Needs email, gender and birthday; an empty email counts as missing.
     */
    val isRegisteredInLoyaltyProgram: Boolean
        get() = !email.isNullOrEmpty() && gender != null && birthday != null

    companion object {
        private const val GUEST_USER_ID = "GUEST_USER_ID"

        fun createGuestUser(
            address: Address? = null,
            point: Point? = null,
            city: City? = null,
            type: DeliveryType? = null,
        ): User =
            User(
                id = GUEST_USER_ID,
                deliveryType = type,
                deliveryAddress = address,
                pickupPoint = point,
            )

        /**
         * Copies only the delivery type, address and pickup point, dropping identity, contact and
         * bonus data.
         */
        fun createGuestUser(authUser: User): User =
            createGuestUser(
                address = authUser.deliveryAddress,
                point = authUser.pickupPoint,
                type = authUser.deliveryType,
            )
    }
}
