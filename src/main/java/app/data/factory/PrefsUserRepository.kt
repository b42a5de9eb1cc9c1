package app.data.factory

import app.domain.UserLocalRepository
import app.prefs.PreferencesStore
import io.reactivex.Completable
import io.reactivex.Single
import ru.cynetro.mybox.domain.models.Address
import ru.cynetro.mybox.domain.models.DeliveryType
import ru.cynetro.mybox.domain.models.Point
import ru.cynetro.mybox.domain.models.User

class PrefsUserRepository(
    private val prefs: PreferencesStore
) : UserLocalRepository {

    /**
     * Read from prefs on every access; nothing is cached here.
     */
    override val user: User
        get() = prefs.getUser()

    override fun getUser(): Single<User> = Single.fromCallable { user }

    override fun setDeliveryAddress(deliveryAddress: Address): Single<User> =
        Completable.fromAction {
            // Stores a new guest user built from the address rather than a copy of the current
            // one.
            prefs.setUser(DeliveryType.DELIVERY.let { type ->
                User.createGuestUser(
                    address = deliveryAddress,
                    city = deliveryAddress.city,
                    deliveryType = type
                )
            })
        }.toSingle { user }

    /**
     * Clears only the address fields, keeps the rest, stores the result and returns it.
     */
    override fun resetUser(): User = user.copy(
        addressInfo = null,
        city = null,
        deliveryAddress = null
    ).also (prefs::setUser)

    override fun setPickupPoint(point: Point): Single<User> =
        Completable.fromAction {
            prefs.setUser(DeliveryType.PICKUP.let { type ->
                User.createGuestUser(
                    point = point,
                    city = point.city,
                    deliveryType = type
                )
            })
        }.toSingle { user }
}
