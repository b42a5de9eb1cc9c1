/*
 * Declares remote user changes, each answering a User in a Single; changePhone needs the SMS code
 * together with its correlation id.
 */
package repository

import io.reactivex.Single
import ru.cynetro.mybox.domain.models.User
import ru.cynetro.mybox.domain.models.UserUpdateRequest

interface UserRepository {
    fun changePhone(phone: String, code: String, correlationId: String): Single<User>
    fun updateUserName(userName: String): Single<User>
    fun selectDeliveryAddress(deliveryAddressId: String): Single<User>
    fun updateReceiptsEmail(receiveReceipts: Boolean, fieldValue: String?): Single<User>
    fun selectPickupPoint(pickupPointId: String): Single<User>
    fun getUser(): Single<User>
    fun updateUser(userUpdateRequest: UserUpdateRequest): Single<User>
}
