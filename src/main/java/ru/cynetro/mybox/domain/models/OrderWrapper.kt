/*
 * Wraps an order for list diffing, matching items by order id and contents by data-class equality.
 */
package ru.cynetro.mybox.domain.models

import diff.DiffItem

data class OrderWrapper(
    var order: Order
) : DiffItem<OrderWrapper> {
    override fun areItemsTheSame(other: OrderWrapper): Boolean = order.id == other.order.id

    /**
     * Data-class equality compares the wrapped order with its own equals.
     */
    override fun areContentsTheSame(other: OrderWrapper): Boolean = this == other
}
