package orderlist.di;

import ru.cynetro.mybox.presentation.features.orderlist.OrderListAdapter;
import ru.cynetro.mybox.presentation.features.orderlist.OrderListFragment;

import vh.a_2;

public final class OrderListFragmentMembersInjector implements a_2<OrderListFragment> {
    public static void injectAdapter(OrderListFragment instance, OrderListAdapter orderListAdapter) {
        // Writes straight into field v4; a null adapter is stored unchecked.
        instance.v4 = orderListAdapter;
    }
}
