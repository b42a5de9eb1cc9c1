/*
 * Supplies transaction pages to BasePagingSource by calling the API with the given page number and
 * size and returning its Single response as is. The TransactionsWithDateMapper is not used here;
 * it is handed to the base class.
 */
package app.transactions

import app.mappers.TransactionsWithDateMapper
import io.reactivex.Single
import ru.cynetro.mybox.data.remote.api.ApiService
import ru.cynetro.mybox.data.remote.entity.TransactionsWithDateEntity
import ru.cynetro.mybox.data.remote.response.PagingResponse
import ru.cynetro.mybox.domain.models.TransactionsWithDate
import ru.cynetro.mybox.domain.paging.BasePagingSource

class TransactionsPagingSource(
    private val apiService: ApiService,
    transactionsWithDateDataMapper: TransactionsWithDateMapper
) : BasePagingSource<TransactionsWithDateEntity, TransactionsWithDate>(transactionsWithDateDataMapper) {

    override fun fetchPage(
        pageNumber: Int,
        pageSize: Int
    ): Single<PagingResponse<TransactionsWithDateEntity>> {
        return apiService.getTransactions(pageNumber, pageSize)
    }
}
