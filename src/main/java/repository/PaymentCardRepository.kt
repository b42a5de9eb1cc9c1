/*
 * Declares saved-card access: listing, deleting by id, and a synchronous invalidateCache.
 */
package repository

import io.reactivex.Completable
import io.reactivex.Single
import ru.cynetro.mybox.domain.models.PaymentCard

interface PaymentCardRepository {
    fun cards(): Single<List<PaymentCard>>
    fun invalidateCache()
    fun deleteCard(id: String): Completable
}
