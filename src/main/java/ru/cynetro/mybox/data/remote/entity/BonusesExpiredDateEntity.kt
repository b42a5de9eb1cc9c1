/*
 * A bonus amount paired with its date, both optional and defaulting to null.
 */
package ru.cynetro.mybox.data.remote.entity

import ru.cynetro.mybox.domain.models.common.DateTime

data class BonusesExpiredDateEntity(
    val amount: Int? = null,
    val date: DateTime? = null,
) : ApiEntity
