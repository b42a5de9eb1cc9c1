/*
 * Binds a CoordinatorLayout root to a state container view and a WebView; bind finds both by id
 * and requires both, and there is no inflate.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ru.cynetro.mybox.presentation.base.BaseStateContainer;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.mybox.app.R;

public final class StateContainerBinding implements ViewBinding {
    @NonNull private final CoordinatorLayout rootView;

    @NonNull public final BaseStateContainer stateContainer;

    @NonNull public final WebView webView;

    private StateContainerBinding(@NonNull CoordinatorLayout rootView,
            @NonNull BaseStateContainer stateContainer, @NonNull WebView webView) {
        this.rootView = rootView;
        this.stateContainer = stateContainer;
        this.webView = webView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StateContainerBinding bind(@NonNull View rootView) {
        int id;
        // The state container is checked first, so when both views are absent only its id is
        // reported; if only the WebView is missing, id has moved on to R.id.webView and that name
        // is reported.
        missingId: {
            id = R.id.stateContainer;
            BaseStateContainer stateContainer = ViewBindings.findChildViewById(rootView, id);
            if (stateContainer == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root must be a CoordinatorLayout; any other type throws ClassCastException here.
            return new StateContainerBinding((CoordinatorLayout) rootView, stateContainer, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
