/*
 * Wraps a LinearLayout root with no child views; bind only null-checks and casts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class ContainerBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    private ContainerBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContainerBinding bind(@NonNull View rootView) {
        // A null rootView fails here, before the cast, with a NullPointerException whose message
        // is "rootView".
        Objects.requireNonNull(rootView, "rootView");

        return new ContainerBinding((LinearLayout) rootView);
    }
}
