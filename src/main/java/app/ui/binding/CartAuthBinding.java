/*
 * Wraps the FrameLayout root of the cart auth view with no child lookups: the root itself is both
 * the returned root and the layout field. inflate builds the view from its layout resource and
 * passes it through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import ru.mybox.app.R;

public final class CartAuthBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout layout;

    private CartAuthBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layout) {
        this.rootView = rootView;
        this.layout = layout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CartAuthBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // layout and rootView end up as the same object, so changes through either field touch one
        // view.
        FrameLayout layout = (FrameLayout) rootView;

        return new CartAuthBinding((FrameLayout) rootView, layout);
    }

    @NonNull
    public static CartAuthBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets parent supply layout params without adding the
        // view; the addView below does the attaching, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.view_cart_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
