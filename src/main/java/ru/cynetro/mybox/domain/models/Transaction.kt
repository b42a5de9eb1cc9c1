/*
 * Record of one transaction in which only id is required; its type comes from the
 * data.remote.entity package rather than the domain models.
 */
package ru.cynetro.mybox.domain.models

import ru.cynetro.mybox.data.remote.entity.TransactionType
import ru.cynetro.mybox.domain.models.common.DateTime

data class Transaction(
    val id: String,
    val type: TransactionType?,
    val amount: Int?,
    val orderNumber: String?,
    val description: String?,
    val expiresIn: DateTime?,
    val iconUrl: String?
)
