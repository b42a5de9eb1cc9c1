/*
 * Declares the one banner lookup; an empty Optional stands for no banner.
 */
package repository

import io.reactivex.Single
import ru.cynetro.mybox.domain.models.Banner
import ru.cynetro.mybox.utils.Optional

interface BannersRepository {
    fun getBanner(): Single<Optional<Banner>>
}
