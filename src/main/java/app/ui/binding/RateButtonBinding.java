/*
 * Wraps a FrameLayout whose only bound child is the ProgressButton under the buttonRate id; bind
 * finds it by id and returns the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.mybox.presentation.views.ProgressButton;
import ru.mybox.app.R;

public final class RateButtonBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ProgressButton rateButton;

    private RateButtonBinding(@NonNull FrameLayout root, @NonNull ProgressButton rateButton) {
        this.root = root;
        this.rateButton = rateButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Throws NullPointerException naming the button's resource when it is absent, and
     * ClassCastException if view is not a FrameLayout. view must therefore be the layout's root,
     * not a parent.
     */
    @NonNull
    public static RateButtonBinding bind(@NonNull final View view) {
        final ProgressButton rateButton = ViewBindings.findChildViewById(view, R.id.buttonRate);
        if (rateButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.buttonRate)));
        }
        return new RateButtonBinding((FrameLayout) view, rateButton);
    }
}
