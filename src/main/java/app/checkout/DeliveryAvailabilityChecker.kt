/*
 * Decides whether the user's current delivery choice can still be served by fetching its delivery
 * zone or pickup point from the matching repository and waiting for the answer. A successful fetch
 * means available and API error code 10 means unavailable. Any other failure is thrown to the
 * caller as a parsed exception, so callers must handle it and must call this from a thread that
 * may block.
 */
package app.checkout

import repository.DeliveryZoneRepository
import repository.PointsRepository
import ru.cynetro.mybox.data.remote.error.ErrorParser
import ru.cynetro.mybox.domain.models.DeliveryType
import ru.cynetro.mybox.domain.models.User

class DeliveryAvailabilityChecker(
    private val deliveryZoneRepository: DeliveryZoneRepository,
    private val pointsRepository: PointsRepository
) {

    fun isDeliveryAvailable(user: User): Boolean {
        // Without a selected address no lookup is made, and the answer is false whatever the
        // delivery type.
        if (!user.isSelectedAddress) return false

        return when (user.deliveryType) {
            DeliveryType.DELIVERY -> {
                val deliveryZoneId = user.deliveryAddress?.deliveryZone?.id
                if (deliveryZoneId != null) {
                    try {
                        // blockingGet waits on the calling thread, and the returned zone is
                        // discarded because only the absence of an error matters.
                        deliveryZoneRepository.getDeliveryZone(deliveryZoneId).blockingGet()
                        true
                    } catch (e: Exception) {
                        // API error code 10 is treated as unavailable, any other error is rethrown
                        ErrorParser.parse(e).let {
                            when (it.apiError?.code) {
                                10 -> {
                                    false
                                }
                                else -> {
                                    // Wrapping the parsed result keeps network errors and other
                                    // API codes out of the false answer, so they reach the caller
                                    // instead.
                                    throw ErrorParser.ParsedException(it)
                                }
                            }
                        }
                    }
                } else {
                    // A delivery user whose address has no zone id is unavailable, and no request
                    // is made.
                    false
                }
            }
            DeliveryType.PICKUP -> {
                val pickupPointId = user.pickupPoint?.id
                if (pickupPointId != null) {
                    try {
                        pointsRepository.getPoint(pickupPointId).blockingGet()
                        true
                    } catch (e: Exception) {
                        ErrorParser.parse(e).let {
                            when (it.apiError?.code) {
                                10 -> {
                                    false
                                }
                                else -> {
                                    throw ErrorParser.ParsedException(it)
                                }
                            }
                        }
                    }
                } else {
                    false
                }
            }
            else -> false
        }
    }

    companion object
}
