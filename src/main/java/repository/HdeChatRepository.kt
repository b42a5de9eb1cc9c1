/*
 * Declares one call building chat init data from name, email and phone.
 */
package repository

import io.reactivex.Single
import ru.cynetro.mybox.domain.models.HDEInitData

interface HdeChatRepository {
    fun initData(name: String, email: String, phone: String): Single<HDEInitData>
}
