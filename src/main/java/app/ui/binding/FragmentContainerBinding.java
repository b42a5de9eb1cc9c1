/*
 * Binds a layout whose root is itself the FragmentContainerView; there are no child lookups.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class FragmentContainerBinding implements ViewBinding {
    @NonNull private final FragmentContainerView rootView;

    /**
     * Always the same object as rootView, exposed under a public name.
     */
    @NonNull public final FragmentContainerView fragmentContainer;

    private FragmentContainerBinding(@NonNull FragmentContainerView rootView,
            @NonNull FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContainerBinding bind(@NonNull View rootView) {
        // Null fails here with a NullPointerException whose message is "rootView"; a root of any
        // other type fails at the cast below with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");

        FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

        return new FragmentContainerBinding((FragmentContainerView) rootView, fragmentContainer);
    }
}
