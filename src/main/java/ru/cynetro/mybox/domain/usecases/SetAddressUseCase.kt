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

    private fun reportCityChange(user: User, selectedDeliveryCity: City?) {
        val newCity = user.city

        // A missing previous city counts as a change. A user with no city reports nothing.
        if (newCity != null && newCity.id != selectedDeliveryCity?.id) {
            galvenorRepository.sendCityChange(newCity.id)
        }
    }

    fun setDeliveryAddress(address: Address, notifyUserDataChanged: Boolean = true): Single<User> {
        // An address without an id fails the Single before any repository is touched.
        val addressId = address.id
            ?: return Single.error(IllegalStateException("SetAddressUseCase: addressId is NULL"))

        // Read before the update, so reportCityChange compares against the city in effect before
        // this change. Read afterwards, it would always match the new one.
        val selectedDeliveryCity = userLocalRepository.getCurrentCity()

        // Logged-in users are updated by id through userRepository. Guests store the whole address
        // locally.
        val updateAddress = if (sessionProvider.isLoggedIn()) {
            userRepository.setDeliveryAddressById(addressId)
        } else {
            userLocalRepository.updateDeliveryAddress(address)
        }

        return updateAddress
            .n { user -> BaseAnalytics.updateUser(user) }
            .j {
                // Callers may pass false to suppress the change notification.
                if (notifyUserDataChanged) {
                    userUpdateProvider.notifyAddressOrPointChanged()
                }
            }.j {
                reportCityChange(it, selectedDeliveryCity)
            }
    }

    fun setPickupPoint(point: Point): Single<User> {
        val selectedDeliveryCity = userLocalRepository.getCurrentCity()

        val updateAddress = if (sessionProvider.isLoggedIn()) {
            userRepository.setPickupPointById(point.id)
        } else {
            userLocalRepository.setPickupPoint(point)
        }

        return updateAddress
            .n { user -> BaseAnalytics.updateUser(user) }
            .j { userUpdateProvider.notifyAddressOrPointChanged() }
            .j {
                reportCityChange(it, selectedDeliveryCity)
            }
    }

}
