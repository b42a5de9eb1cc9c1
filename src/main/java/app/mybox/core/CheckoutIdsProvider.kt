package app.mybox.core

import repository.CheckoutParamsRepository
import repository.UserLocalRepository
import ru.cynetro.mybox.domain.models.DeliveryType
import ru.cynetro.mybox.domain.models.common.DateTime

class CheckoutIdsProvider(
    private val userLocalRepository: UserLocalRepository,
    private val checkoutParamsRepository: CheckoutParamsRepository
) {
    var savedId: String? = null
        private set

    /**
     * Each getter reads the repositories on every access, so callers get current values rather
     * than a snapshot.
     */
    val cityId: String? get() = userLocalRepository.city?.id
    val addressId: String? get() = userLocalRepository.address?.id
    val deliveryDateTime: DateTime get() = checkoutParamsRepository.deliveryDateTime
    val deliveryType: DeliveryType get() = userLocalRepository.deliveryType
    val pointId: String? get() = userLocalRepository.point?.id
    /**
     * Null when no address is chosen or the address has no delivery zone.
     */
    val deliveryZoneId: String? get() = userLocalRepository.address?.deliveryZone?.id
}
