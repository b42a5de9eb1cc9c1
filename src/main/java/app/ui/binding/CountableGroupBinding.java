/*
 * Binds a LinearLayout that holds a RecyclerView of items and a title TextView. inflate inflates
 * the layout, attaches it to parent if asked, then hands it to bind, which resolves both children
 * by id and throws naming the first one missing.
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

public final class CountableGroupBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final RecyclerView itemsList;

    @NonNull public final TextView titleText;

    private CountableGroupBinding(@NonNull LinearLayout rootView,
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
    public static CountableGroupBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress: if the RecyclerView is absent, the break fires at once
        // and the title is never looked up, so the message names only the list's id.
        missingId: {
            id = R.id.recyclerViewCountableGroupItems;
            RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
            if (itemsList == null) {
                break missingId;
            }

            id = R.id.textViewCountableGroupTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new CountableGroupBinding((LinearLayout) rootView, itemsList, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CountableGroupBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then calling addView keeps the returned view as the inflated
        // root; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.view_product_countable_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
