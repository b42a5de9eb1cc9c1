/*
 * Binds a LinearLayout root to a RecyclerView and a title TextView. inflate builds the layout from
 * its resource and passes the root to bind, and bind can also take a root inflated elsewhere. bind
 * needs both ids to resolve and throws, naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mybox.app.R;

public final class ViewProductSwitchGroupBinding implements ViewBinding {
    /**
     * Private and typed LinearLayout, so getRoot returns it without a cast.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The RecyclerView is only located here; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView recyclerViewSwitchGroupItems;

    @NonNull
    public final TextView textViewSwitchGroupTitle;

    private ViewProductSwitchGroupBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerViewSwitchGroupItems, @NonNull TextView textViewSwitchGroupTitle) {
        this.rootView = rootView;
        this.recyclerViewSwitchGroupItems = recyclerViewSwitchGroupItems;
        this.textViewSwitchGroupTitle = textViewSwitchGroupTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a LinearLayout. The cast in the return statement throws ClassCastException
     * otherwise, after both lookups pass.
     */
    @NonNull
    public static ViewProductSwitchGroupBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // The RecyclerView is looked up first, so if both children are missing the error names
        // recyclerViewSwitchGroupItems.
        missingId: {
            id = R.id.recyclerViewSwitchGroupItems;
            RecyclerView recyclerViewSwitchGroupItems = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewSwitchGroupItems == null) {
                break missingId;
            }

            id = R.id.textViewSwitchGroupTitle;
            TextView textViewSwitchGroupTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewSwitchGroupTitle == null) {
                break missingId;
            }

            return new ViewProductSwitchGroupBinding((LinearLayout) rootView,
                    recyclerViewSwitchGroupItems, textViewSwitchGroupTitle);
        }
        // Only a break reaches here. getResourceName gives the package:type/entry name of the
        // missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent may be null only when attachToParent is false, since addView is called on it
     * otherwise.
     */
    @NonNull
    public static ViewProductSwitchGroupBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the new root rather than parent, and the new
        // root is what bind must receive. The explicit addView does the attaching.
        View root = inflater.inflate(R.layout.view_product_switch_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
