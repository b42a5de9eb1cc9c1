/*
 * Copies all seven transaction entity fields into Transaction with no defaults; the arguments are
 * positional, so their order must match the constructor.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.TransactionEntity
import ru.cynetro.mybox.domain.models.Transaction

class TransactionMapper : EntityDataMapper<TransactionEntity, Transaction>() {

    override fun map(entity: TransactionEntity): Transaction = with(entity) {
        Transaction(id, type, amount, orderNumber, description, expiresIn, icon)
    }
}
