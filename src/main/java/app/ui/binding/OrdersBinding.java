/*
 * Binds the orders list screen, whose root is itself a BaseStateContainer holding a RecyclerView.
 * bind does one lookup, for the list, and reuses the root as the stateContainer field, so getRoot
 * and stateContainer return the same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.mybox.presentation.base.BaseStateContainer;
import ru.mybox.app.R;

public final class OrdersBinding implements ViewBinding {
    @NonNull
    private final BaseStateContainer rootView;

    @NonNull
    public final RecyclerView ordersList;

    @NonNull
    public final BaseStateContainer stateContainer;

    private OrdersBinding(@NonNull BaseStateContainer rootView, @NonNull RecyclerView ordersList,
            @NonNull BaseStateContainer stateContainer) {
        this.rootView = rootView;
        this.ordersList = ordersList;
        this.stateContainer = stateContainer;
    }

    @Override
    @NonNull
    public BaseStateContainer getRoot() {
        return rootView;
    }

    @NonNull
    public static OrdersBinding bind(@NonNull View rootView) {
        // Stops at the first missing view, leaving its id for the error message.
        int id;
        missingId: {
            // This is the only lookup, so a missing list is the only way to reach the exception
            // path below.
            id = R.id.recyclerViewOrders;
            RecyclerView ordersList = ViewBindings.findChildViewById(rootView, id);
            if (ordersList == null) {
                break missingId;
            }

            // The root is cast rather than looked up; a root of another type throws
            // ClassCastException here, after the list was found.
            BaseStateContainer stateContainer = (BaseStateContainer) rootView;

            return new OrdersBinding((BaseStateContainer) rootView, ordersList, stateContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
