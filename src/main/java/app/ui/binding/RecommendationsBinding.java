/*
 * Binds a recommendations block made of a title TextView and a RecyclerView under a LinearLayout
 * root. bind looks up both children by id beneath the root it is given and throws on the first one
 * it cannot find. The caller then sets the title and configures the list through the public final
 * fields.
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

public final class RecommendationsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    private RecommendationsBinding(
            @NonNull LinearLayout root,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView titleText
    ) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The RecyclerView is checked before the title, so it is the one named in the
     * NullPointerException when both are absent. rootView must be a LinearLayout for the final
     * cast to succeed.
     */
    @NonNull
    public static RecommendationsBinding bind(@NonNull final View rootView) {
        final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerViewRecommendations);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.recyclerViewRecommendations)));
        }
        final TextView titleText = ViewBindings.findChildViewById(rootView, R.id.textViewRecommendationsTitle);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.textViewRecommendationsTitle)));
        }
        return new RecommendationsBinding((LinearLayout) rootView, recyclerView, titleText);
    }
}
