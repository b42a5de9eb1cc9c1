/*
 * Wraps the user endpoints of the API service as RxJava Singles that return a domain User. Every
 * method follows one path: the response's data field is mapped by the user data mapper, and on
 * success the result is written to the preferences store as the cached user. The profile-editing
 * methods then also notify analytics of the changed user, after the cache write; getUser and the
 * two delivery-selection methods only cache. On an error the doOnSuccess steps do not run, so the
 * cached user stays as it was.
 */
package ru.cynetro.mybox.data.repository

import app.mappers.UserDataMapper
import app.prefs.PreferencesStore
import repository.UserRepository
import io.reactivex.Single
import ru.cynetro.mybox.data.remote.api.ApiService
import ru.cynetro.mybox.data.remote.request.PhoneUpdateRequest
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.domain.models.DeliveryType
import ru.cynetro.mybox.domain.models.User
import ru.cynetro.mybox.domain.models.UserUpdateAddressOrPointRequest
import ru.cynetro.mybox.domain.models.UserUpdateRequest

class UserRepositoryImpl(
    private val prefs: PreferencesStore,
    private val apiService: ApiService,
    private val userDataMapper: UserDataMapper
) : UserRepository {

    override fun changePhone(
        phone: String,
        code: String,
        correlationId: String
    ): Single<User> {
        // The request takes code, correlationId, then phone in that order, which differs from the
        // order of this method's parameters.
        return apiService.updatePhone(PhoneUpdateRequest(code, correlationId, phone))
            .map { it.data }
            .map(userDataMapper::map)
            .doOnSuccess { prefs.user = it }
            .doOnSuccess { BaseAnalytics.notifyUserChanged(it) }
    }

    override fun updateUserName(userName: String): Single<User> {
        return apiService.updateUser(UserUpdateRequest(name = userName))
            .map { it.data }
            .map(userDataMapper::map)
            .doOnSuccess { prefs.user = it }
            .doOnSuccess { BaseAnalytics.notifyUserChanged(it) }
    }

    override fun selectDeliveryAddress(deliveryAddressId: String): Single<User> {
        // Choosing an address also sets the delivery type to DELIVERY in the same request, while
        // selectPickupPoint sends PICKUP.
        return apiService.updateUser(
            UserUpdateAddressOrPointRequest(
                deliveryAddressId = deliveryAddressId,
                deliveryType = DeliveryType.DELIVERY
            )
        )
            .map { it.data }
            .map(userDataMapper::map)
            .doOnSuccess { prefs.user = it }
    }

    override fun updateReceiptsEmail(
        receiveReceipts: Boolean,
        fieldValue: String?
    ): Single<User> {
        // fieldValue may be null and is sent unchanged as the email, together with the receipts
        // flag.
        return apiService.updateUser(
            UserUpdateRequest(
                email = fieldValue,
                receiveReceipts = receiveReceipts
            )
        )
            .map { it.data }
            .map(userDataMapper::map)
            .doOnSuccess { prefs.user = it }
            .doOnSuccess { BaseAnalytics.notifyUserChanged(it) }
    }

    override fun selectPickupPoint(pickupPointId: String): Single<User> {
        return apiService.updateUser(
            UserUpdateAddressOrPointRequest(
                pickupPointId = pickupPointId,
                deliveryType = DeliveryType.PICKUP
            )
        )
            .map { it.data }
            .map(userDataMapper::map)
            .doOnSuccess { prefs.user = it }
    }

    override fun getUser(): Single<User> {
        return apiService.getUser()
            .map { it.data }
            .map(userDataMapper::map)
            .doOnSuccess { prefs.user = it }
    }

    /**
     * Sends the caller's request without changes, then caches and reports the result the same way
     * as the named update methods.
     */
    override fun updateUser(userUpdateRequest: UserUpdateRequest): Single<User> {
        return apiService.updateUser(userUpdateRequest)
            .map { it.data }
            .map(userDataMapper::map)
            .doOnSuccess { prefs.user = it }
            .doOnSuccess { BaseAnalytics.notifyUserChanged(it) }
    }

}
