/*
 * Pairs two optional Price values for loyalty progress, both null by default.
 */
package ru.cynetro.mybox.data.remote.entity

import ru.cynetro.mybox.domain.models.common.Price

data class UserLoyaltyEntity(
    val balanceToNextLevel: Price? = null,
    val currentLevelAmount: Price? = null,
) : ApiEntity
