package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.pay.core.ui.views.HeaderView;

import j1.a_2;
import j1.b_2;
import res.ResourceIds;

public final class RecyclerHeaderBinding implements a_2 {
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

    /**
     * The list is looked up before the header, so if both are missing the error names the list id.
     */
    @NonNull
    public static RecyclerHeaderBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            id = ResourceIds.recyclerView;
            RecyclerView recyclerView = (RecyclerView) b_2.a(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIds.headerView;
            HeaderView headerView = (HeaderView) b_2.a(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            // The root cast comes only after both children are found; a root that is not a
            // LinearLayout throws ClassCastException here.
            return new RecyclerHeaderBinding((LinearLayout) rootView, recyclerView, headerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
