/*
 * Binds a LinearLayout root holding a HeaderView and a WebView. bind is the only factory: it looks
 * up the header and then the web view, and throws naming the first id missing.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.yandex.pay.core.ui.views.HeaderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.mybox.app.R;

public final class WebHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HeaderView headerView;

    /**
     * Exposed directly, so callers drive the WebView themselves; this class configures nothing on
     * it.
     */
    @NonNull
    public final WebView webView;

    private WebHeaderBinding(@NonNull LinearLayout rootView, @NonNull HeaderView headerView,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.webView = webView;
    }

    /**
     * Returns the root already cast to LinearLayout by bind.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebHeaderBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            id = R.id.headerView;
            HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            // Reached only after the header is found, so a tree missing both views reports
            // headerView.
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // A root of another type throws ClassCastException here, even though both children are
            // present.
            return new WebHeaderBinding((LinearLayout) rootView, headerView, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
