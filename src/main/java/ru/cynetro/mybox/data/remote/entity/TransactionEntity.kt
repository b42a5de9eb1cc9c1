/*
 * One transaction; its fields besides id are nullable but have no defaults, so every constructor
 * call must pass each.
 */
package ru.cynetro.mybox.data.remote.entity

import ru.cynetro.mybox.domain.models.common.DateTime

data class TransactionEntity(
    val id: String,
    val type: TransactionType?,
    val amount: Int?,
    val orderNumber: String?,
    val description: String?,
    val expiresIn: DateTime?,
    val icon: String?,
): ApiEntity
