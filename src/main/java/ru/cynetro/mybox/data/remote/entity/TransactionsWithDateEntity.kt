/*
 * Groups a non-null list of transactions under one non-null DateTime.
 */
package ru.cynetro.mybox.data.remote.entity

import ru.cynetro.mybox.domain.models.common.DateTime

data class TransactionsWithDateEntity(
    val date: DateTime,
    val transactions: List<TransactionEntity>
): ApiEntity
