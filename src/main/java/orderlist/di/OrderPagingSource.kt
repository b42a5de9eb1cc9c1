/*
 * Supplies pages of orders to the shared paging base class, filling in only fetchPage and handing
 * the base the mapper from OrderEntity to Order.
 */
package orderlist.di

import app.mappers.OrderDataMapper
import io.reactivex.Single
import ru.cynetro.mybox.data.remote.api.ApiService
import ru.cynetro.mybox.data.remote.entity.OrderEntity
import ru.cynetro.mybox.data.remote.response.PagingResponse
import ru.cynetro.mybox.domain.models.Order
import ru.cynetro.mybox.domain.paging.BasePagingSource

class OrderPagingSource(
    private val apiService: ApiService,
    orderDataMapper: OrderDataMapper,
) : BasePagingSource<OrderEntity, Order>(orderDataMapper) {

    override fun fetchPage(offset: Int, loadSize: Int): Single<PagingResponse<OrderEntity>> {
        // loadSize is sent as the limit query parameter of GET orders, next to offset.
        return apiService.getOrders(offset, loadSize)
    }
}
