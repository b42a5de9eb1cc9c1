/*
 * Copies balanceToNextLevel and currentLevelAmount from a UserLoyaltyEntity into a UserLoyalty,
 * with no defaults or conversion.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.UserLoyaltyEntity
import ru.cynetro.mybox.domain.models.UserLoyalty

class UserLoyaltyDataMapper : EntityDataMapper<UserLoyaltyEntity, UserLoyalty>() {
    override fun map(entity: UserLoyaltyEntity) = UserLoyalty(
        balanceToNextLevel = entity.balanceToNextLevel,
        currentLevelAmount = entity.currentLevelAmount
    )
}
