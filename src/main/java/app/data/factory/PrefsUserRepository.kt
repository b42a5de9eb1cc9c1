/*
 * Exposes the user kept in the preferences store, along with values derived from it, and replaces
 * that user when a delivery address or pickup point is chosen. Every derived property reads
 * prefs.user again, so it reflects the latest write.
 */
package app.data.factory

import repository.UserLocalRepository
import app.prefs.PreferencesStore
import io.reactivex.Completable
import io.reactivex.Single
import ru.cynetro.mybox.domain.models.Address
import ru.cynetro.mybox.domain.models.City
import ru.cynetro.mybox.domain.models.DeliveryType
import ru.cynetro.mybox.domain.models.Point
import ru.cynetro.mybox.domain.models.User

class PrefsUserRepository(
    private val prefs: PreferencesStore
) : UserLocalRepository {

    override val user: User
        get() = prefs.user

    override val city: City? get() = user.city
    override val address: Address? get() = user.deliveryAddress
    override val point: Point? get() = user.pickupPoint
    /**
     * A user with no delivery type is reported as DELIVERY.
     */
    override val deliveryType: DeliveryType get() = user.deliveryType ?: DeliveryType.DELIVERY
    override val currentUserId: String get() = user.id

    override fun updateDeliveryAddress(deliveryAddress: Address): Single<User> =
        Completable.fromAction {
            // Writes a new guest user built only from the address and its city, not a copy of the
            // current user, so other fields are not carried over. toSingle then reads user back
            // through the getter after the write.
            prefs::user.set(DeliveryType.DELIVERY.let { type ->
                User.createGuestUser(
                    address = deliveryAddress,
                    city = deliveryAddress.city,
                    type = type
                )
            })
        }.toSingle { user }

    /**
     * Unlike the two setters, this keeps every other field of the current user, saves at once and
     * returns synchronously.
     */
    override fun clearSelectedAddress(): User = user.copy(
        deliveryAddress = null
    ).also { prefs.user = it }

    override fun setPickupPoint(point: Point): Single<User> =
        Completable.fromAction {
            // Same pattern as updateDeliveryAddress, but the new guest user takes the point, the
            // point's city and the PICKUP type.
            prefs::user.set(DeliveryType.PICKUP.let { type ->
                User.createGuestUser(
                    point = point,
                    city = point.city,
                    type = type
                )
            })
        }.toSingle { user }
}
