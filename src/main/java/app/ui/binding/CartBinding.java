/*
 * Wraps a LinearLayout root that holds a RecyclerView of items and two TextViews for a title and a
 * message. It offers only bind, which finds the three children by id in a fixed order and builds
 * the binding only when all three are present.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.mybox.app.R;

public final class CartBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final RecyclerView itemsList;

    @NonNull public final TextView invalidMessage;

    @NonNull public final TextView invalidTitle;

    private CartBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView itemsList,
            @NonNull TextView invalidMessage, @NonNull TextView invalidTitle) {
        this.rootView = rootView;
        this.itemsList = itemsList;
        this.invalidMessage = invalidMessage;
        this.invalidTitle = invalidTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CartBinding bind(@NonNull View rootView) {
        int id;
        // On a missing view, the break skips the constructor and the resource name of the last
        // assigned id goes into the NullPointerException; for example, with the list and message
        // present but no title, the message ends with the title's resource name.
        missingId: {
            id = R.id.recyclerViewCartItems;
            RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
            if (itemsList == null) {
                break missingId;
            }

            id = R.id.textViewCartInvalidMessage;
            TextView invalidMessage = ViewBindings.findChildViewById(rootView, id);
            if (invalidMessage == null) {
                break missingId;
            }

            id = R.id.textViewCartInvalidTitle;
            TextView invalidTitle = ViewBindings.findChildViewById(rootView, id);
            if (invalidTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new CartBinding((LinearLayout) rootView, itemsList, invalidMessage, invalidTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
