/*
 * Saves the chosen delivery address or pickup point and reports the change. For a logged-in
 * session the server is updated through userRepository with only the id. For a guest,
 * userLocalRepository stores the whole object. When the returned Single succeeds, the new user
 * goes to analytics, a change notification is emitted, and the city id is sent to
 * galvenorRepository if it differs from the city held before the update.
 */
package ru.cynetro.mybox.domain.usecases

import repository.MindboxRepository
import repository.UserLocalRepository
import repository.UserRepository
import io.reactivex.Single
import app.mybox.core.SessionManager
import ru.cynetro.mybox.data.provider.user.UserUpdateEmitter
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.domain.models.Address
import ru.cynetro.mybox.domain.models.City
import ru.cynetro.mybox.domain.models.Point
import ru.cynetro.mybox.domain.models.User

/**
 * Sets the selected delivery address or pickup point
 */
class SetAddressUseCase(
    private val sessionProvider: SessionManager,
    private val userRepository: UserRepository,
    private val userUpdateProvider: UserUpdateEmitter,
    private val userLocalRepository: UserLocalRepository,
    private val galvenorRepository: MindboxRepository
) {

    /**
     * Calls setCity only when the updated user has a city whose id differs from the earlier one.
     * For example, an earlier null and a new city 5 gives setCity(5); the same id, or a null new
     * city, sends nothing.
     */
    private fun reportCityChange(user: User, selectedDeliveryCity: City?) {
        val newCity = user.city

        if (newCity != null && newCity.id != selectedDeliveryCity?.id) {
            galvenorRepository.setCity(newCity.id)
        }
    }

    fun setDeliveryAddress(address: Address, notifyUserDataChanged: Boolean = true): Single<User> {
        // An address without an id returns a failed Single instead of throwing, so callers see it
        // in their error handler.
        val addressId = address.id
            ?: return Single.error(IllegalStateException("SetAddressUseCase: addressId is NULL"))

        // Read when the method is called, before the returned Single runs, so it holds the city
        // from before the change.
        val selectedDeliveryCity = userLocalRepository.city

        val updateAddress = if (sessionProvider.isLoggedIn()) {
            userRepository.selectDeliveryAddress(addressId)
        } else {
            userLocalRepository.updateDeliveryAddress(address)
        }

        return updateAddress
            .doOnSuccess { user -> BaseAnalytics.notifyUserChanged(user) }
            .doOnSuccess {
                // Passing false skips only the broadcast; analytics and city reporting still run.
                if (notifyUserDataChanged) {
                    userUpdateProvider.notifyAddressOrPointChanged()
                }
            }.doOnSuccess {
                reportCityChange(it, selectedDeliveryCity)
            }
    }

    fun setPickupPoint(point: Point): Single<User> {
        val selectedDeliveryCity = userLocalRepository.city

        val updateAddress = if (sessionProvider.isLoggedIn()) {
            userRepository.selectPickupPoint(point.id)
        } else {
            userLocalRepository.setPickupPoint(point)
        }

        return updateAddress
            .doOnSuccess { user -> BaseAnalytics.notifyUserChanged(user) }
            .doOnSuccess { userUpdateProvider.notifyAddressOrPointChanged() }
            .doOnSuccess {
                reportCityChange(it, selectedDeliveryCity)
            }
    }

}
