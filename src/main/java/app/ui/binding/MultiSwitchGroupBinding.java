/*
 * Binds a titled group holding a RecyclerView of items, both under a LinearLayout root. inflate
 * builds the layout from its resource, optionally adds it to parent, then calls bind. bind looks
 * up the list first and the title second, and throws naming the first missing id.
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

public final class MultiSwitchGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView itemsList;

    @NonNull
    public final TextView titleText;

    private MultiSwitchGroupBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView itemsList, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.itemsList = itemsList;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MultiSwitchGroupBinding bind(@NonNull View rootView) {
        // Stops at the first missing view, leaving its id for the error message.
        int id;
        missingId: {
            // The list is checked before the title, so with both absent the error names the list
            // id.
            id = R.id.recyclerViewMultiSwitchGroupItems;
            RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
            if (itemsList == null) {
                break missingId;
            }

            id = R.id.textViewMultiSwitchGroupTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new MultiSwitchGroupBinding((LinearLayout) rootView, itemsList, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MultiSwitchGroupBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater give the root layout params from
        // parent without adding it; the addView below does the attaching, so attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.view_product_multi_switch_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a failed lookup throws with the view already inside
        // parent.
        return bind(root);
    }
}
