/*
 * Copies special and receiveReceipts from a UserSettingsEntity into UserSettings unchanged, with
 * no defaults and no dependencies.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.UserSettingsEntity
import ru.cynetro.mybox.domain.models.UserSettings

class UserSettingsDataMapper : EntityDataMapper<UserSettingsEntity, UserSettings>() {
    override fun map(entity: UserSettingsEntity) = UserSettings(
            special = entity.special,
            receiveReceipts = entity.receiveReceipts
    )
}
