/*
 * Collects the identifiers a checkout needs from two repositories. The city, address, pickup
 * point, delivery type and delivery zone come from the user's local repository, and the delivery
 * time comes from the checkout params repository. Each getter reads its repository when called, so
 * it reflects the latest stored selection. The zone is reached through the address, so it is null
 * when there is no address or the address has no zone.
 */
package app.mybox.core

import repository.CheckoutParamsRepository
import repository.UserLocalRepository
import ru.cynetro.mybox.domain.models.DeliveryType
import ru.cynetro.mybox.domain.models.common.DateTime

class CheckoutIdsProvider(
    private val userLocalRepository: UserLocalRepository,
    private val checkoutParamsRepository: CheckoutParamsRepository
) {
    private var savedId: String? = null

    fun getSavedId(): String? = savedId

    fun getCityId(): String? = userLocalRepository.city?.id
    fun getAddressId(): String? = userLocalRepository.address?.id
    fun getDeliveryDateTime(): DateTime? = checkoutParamsRepository.getDeliveryTime()
    fun getDeliveryType(): DeliveryType = userLocalRepository.deliveryType
    fun getPointId(): String? = userLocalRepository.point?.id
    fun getDeliveryZoneId(): String? = userLocalRepository.address?.deliveryZone?.id
}
