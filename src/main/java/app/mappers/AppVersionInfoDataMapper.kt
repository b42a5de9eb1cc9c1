/*
 * Turns server app version info into the domain AppVersionInfo.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.AppVersionInfoEntity
import ru.cynetro.mybox.domain.models.AppVersionInfo

class AppVersionInfoDataMapper : EntityDataMapper<AppVersionInfoEntity, AppVersionInfo>() {
    /**
     * Each null string becomes empty text, so callers see an empty version name or message instead
     * of null when the server omits it.
     */
    override fun map(entity: AppVersionInfoEntity) = AppVersionInfo(
        minVersionName = entity.minVersionName.orEmpty(),
        lastVersionName = entity.lastVersionName.orEmpty(),
        optionalUpdateMessage = entity.optionalUpdateMessage.orEmpty(),
        requiredUpdateMessage = entity.requiredUpdateMessage.orEmpty()
    )
}
