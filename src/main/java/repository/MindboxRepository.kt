/*
 * Declares the user and event sync calls; syncUser, authorizeUser and registerUser return
 * Completable, while the others return nothing and give no completion signal.
 */
package repository

import io.reactivex.Completable
import ru.cynetro.mybox.domain.models.User

interface MindboxRepository {
    fun syncUser(user: User): Completable
    fun setCity(cityId: String)
    fun logProductView(productId: String)
    fun viewCategory(categoryId: String)
    fun clearCart()
    fun handlePushClick(pushUniqueId: String)
    fun authorizeUser(crmId: String, phone: String): Completable
    fun registerUser(crmId: String, phone: String): Completable
}
