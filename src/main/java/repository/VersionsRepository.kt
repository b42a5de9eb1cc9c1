/*
 * Declares one call fetching the app version info.
 */
package repository

import io.reactivex.Single
import ru.cynetro.mybox.domain.models.AppVersionInfo

interface VersionsRepository {
    fun getAppVersionInfo(): Single<AppVersionInfo>
}
