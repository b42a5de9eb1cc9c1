/*
 * Binds the chat screen: a BaseStateContainer and a WebView found under a CoordinatorLayout root.
 * There is no inflate here, so callers inflate the layout themselves and pass its root. bind looks
 * up the container first, then the web view, and throws naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.mybox.presentation.base.BaseStateContainer;
import ru.mybox.app.R;

public final class ChatBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final BaseStateContainer stateContainer;

    @NonNull
    public final WebView webView;

    private ChatBinding(@NonNull CoordinatorLayout rootView,
            @NonNull BaseStateContainer stateContainer, @NonNull WebView webView) {
        this.rootView = rootView;
        this.stateContainer = stateContainer;
        this.webView = webView;
    }

    @NonNull
    public static ChatBinding bind(@NonNull View rootView) {
        // Stops at the first missing view, leaving its id for the error message.
        int id;
        missingId: {
            // The state container is looked up before the web view, so if both are absent the
            // error names the container's id.
            id = R.id.stateContainer;
            BaseStateContainer stateContainer = ViewBindings.findChildViewById(rootView, id);
            if (stateContainer == null) {
                break missingId;
            }

            id = R.id.webViewChat;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The CoordinatorLayout cast runs only after both lookups succeed and throws
            // ClassCastException for another root type.
            return new ChatBinding((CoordinatorLayout) rootView, stateContainer, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
