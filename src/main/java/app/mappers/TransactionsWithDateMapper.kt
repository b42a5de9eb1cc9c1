/*
 * Pairs a date with its transactions: the date passes through unchanged and the entity's
 * transaction list is converted by the injected TransactionMapper through mapListOrEmpty.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.TransactionsWithDateEntity
import ru.cynetro.mybox.domain.models.TransactionsWithDate

class TransactionsWithDateMapper(
    private val transactionDataMapper: TransactionMapper
) : EntityDataMapper<TransactionsWithDateEntity, TransactionsWithDate>() {

    override fun map(entity: TransactionsWithDateEntity): TransactionsWithDate =
        TransactionsWithDate(entity.date, transactionDataMapper.mapListOrEmpty(entity.transactions))
}
