/*
 * Assigns the given adapter straight into the fragment's field, with no null check; the field must
 * be visible from this package.
 */
package orderlist.di;

import ru.cynetro.mybox.presentation.features.orderlist.OrderListAdapter;
import ru.cynetro.mybox.presentation.features.orderlist.OrderListFragment;


public final class OrderListFragmentMembersInjector {
    public static void injectAdapter(OrderListFragment instance, OrderListAdapter orderListAdapter) {
        instance.orderListAdapter = orderListAdapter;
    }
}
