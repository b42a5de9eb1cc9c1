package ru.cynetro.mybox.presentation.features.orders

import androidx.activity.ComponentActivity
import androidx.paging.PagingData
import diff.OrderDiffCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import ru.cynetro.mybox.domain.models.Order
import ru.cynetro.mybox.domain.models.OrderStatus
import ru.cynetro.mybox.domain.models.OrderWrapper
import ru.cynetro.mybox.presentation.features.orderlist.OrderListAdapter

/** The orders list's in-place update of an order changed on another screen (a rating, a cancel). */
@RunWith(RobolectricTestRunner::class)
class OrderListAdapterTest {

    @Test
    fun anUpdatedOrderReplacesItsLoadedRowInPlace() {
        val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val adapter = OrderListAdapter(OrderDiffCallback())
        adapter.submitData(owner.lifecycle, PagingData.from(listOf(OrderWrapper(Order("a", "1001", orderStatus = OrderStatus.DELIVERED)))))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, adapter.itemCount)

        adapter.updateOrder(Order("a", "1001", orderStatus = OrderStatus.CLOSED))
        assertEquals(listOf("a" to OrderStatus.CLOSED), adapter.snapshot().items.map { it.order.id to it.order.orderStatus })

        // An order that isn't loaded (a new one, or on a later page) leaves the list as it is.
        adapter.updateOrder(Order("b", "1002", orderStatus = OrderStatus.CLOSED))
        assertEquals(listOf("a" to OrderStatus.CLOSED), adapter.snapshot().items.map { it.order.id to it.order.orderStatus })
    }
}
