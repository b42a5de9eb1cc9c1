/*
 * Groups transactions under one DateTime; diffing matches groups by date alone and compares
 * contents by full equality, transactions included.
 */
package ru.cynetro.mybox.domain.models

import diff.DiffItem
import ru.cynetro.mybox.domain.models.common.DateTime

data class TransactionsWithDate(
    val date: DateTime,
    val transactions: List<Transaction>,
) : DiffItem<TransactionsWithDate> {
    override fun areItemsTheSame(other: TransactionsWithDate): Boolean = date == other.date
    override fun areContentsTheSame(other: TransactionsWithDate): Boolean = this == other
}
