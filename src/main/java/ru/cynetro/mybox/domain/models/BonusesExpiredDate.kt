/*
 * Pairs a bonus amount with its expiry time; either may be null.
 */
package ru.cynetro.mybox.domain.models

import ru.cynetro.mybox.domain.models.common.DateTime

data class BonusesExpiredDate(
    val bonuses: Int?,
    val expired: DateTime?
)
