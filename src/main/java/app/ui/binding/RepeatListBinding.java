/*
 * Holds a title TextView and a RecyclerView, found by id beneath a LinearLayout root, for a
 * repeat-list section. bind is the only way to construct it and throws NullPointerException on the
 * first child it cannot find, checking the list before the title. An instance therefore exists
 * only when both views are present.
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

public final class RepeatListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RecyclerView repeatRecycler;

    @NonNull
    public final TextView titleText;

    private RepeatListBinding(
            @NonNull LinearLayout root,
            @NonNull RecyclerView repeatRecycler,
            @NonNull TextView titleText
    ) {
        this.root = root;
        this.repeatRecycler = repeatRecycler;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Pass the layout's own root rather than a parent: if rootView is not a LinearLayout, the
     * final cast throws ClassCastException after both lookups have already passed.
     */
    @NonNull
    public static RepeatListBinding bind(@NonNull final View rootView) {
        final RecyclerView repeatRecycler = ViewBindings.findChildViewById(rootView, R.id.recyclerViewRepeatList);
        if (repeatRecycler == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.recyclerViewRepeatList)));
        }
        final TextView titleText = ViewBindings.findChildViewById(rootView, R.id.textViewRepeatListTitle);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.textViewRepeatListTitle)));
        }
        return new RepeatListBinding((LinearLayout) rootView, repeatRecycler, titleText);
    }
}
