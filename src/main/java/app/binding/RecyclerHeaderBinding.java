/*
 * Binds a LinearLayout root containing a RecyclerView and a HeaderView. bind checks the list first
 * and the header second, throws naming the first missing id, and only then casts the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.pay.core.ui.views.HeaderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.mybox.app.R;

public final class RecyclerHeaderBinding implements ViewBinding {
    /**
     * getRoot returns this without any cast, since bind already cast the root to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final HeaderView headerView;

    private RecyclerHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull HeaderView headerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.headerView = headerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerHeaderBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // headerView is the same id name that BindCardBinding and WebHeaderBinding look up,
            // but the search covers only this root's descendants.
            id = R.id.headerView;
            HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails here with ClassCastException, even though
            // both children exist.
            return new RecyclerHeaderBinding((LinearLayout) rootView, recyclerView, headerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
