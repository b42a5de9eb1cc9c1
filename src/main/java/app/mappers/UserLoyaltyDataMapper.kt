package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.UserLoyaltyEntity
import ru.cynetro.mybox.domain.models.UserLoyalty

/**
 * currentLevelRemainAmount is filled from the entity's currentLevelAmount; the two names differ.
 */
class UserLoyaltyDataMapper : EntityDataMapper<UserLoyaltyEntity, UserLoyalty>() {
    override fun map(entity: UserLoyaltyEntity) = UserLoyalty(
        balanceToNextLevel = entity.balanceToNextLevel,
        currentLevelRemainAmount = entity.currentLevelAmount
    )
}
