package repository

import io.reactivex.Single
import ru.cynetro.mybox.domain.models.Address
import ru.cynetro.mybox.domain.models.City
import ru.cynetro.mybox.domain.models.DeliveryType
import ru.cynetro.mybox.domain.models.Point
import ru.cynetro.mybox.domain.models.User

/**
 * The user kept on the device (a guest's choice of city, address or point, or the signed-in user's
 * last copy).
 */
interface UserLocalRepository {
    val user: User
    val city: City?
    val address: Address?
    val point: Point?
    val deliveryType: DeliveryType
    val currentUserId: String
    fun updateDeliveryAddress(deliveryAddress: Address): Single<User>
    fun clearSelectedAddress(): User
    fun setPickupPoint(point: Point): Single<User>
}
