/*
 * Binds a CoordinatorLayout root that holds a fragment container and a content LinearLayout. Both
 * inflate overloads end in bind, which looks up the container, then the content layout, and throws
 * naming the first id it cannot find. The one-argument overload inflates with no parent and never
 * attaches.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.mybox.app.R;

public final class CoordinatorFragmentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    /**
     * The same object as rootView, because bind passes the cast root for both constructor
     * arguments.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final LinearLayout contentLayout;

    private CoordinatorFragmentBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FragmentContainerView fragmentContainer,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout contentLayout) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.coordinatorLayout = coordinatorLayout;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoordinatorFragmentBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            id = R.id.fragmentContainer;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // The cast runs only after the container lookup succeeds. A root of the wrong type
            // that also lacks the container therefore reports the missing id rather than a
            // ClassCastException.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.coordinatorContent;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            return new CoordinatorFragmentBinding(coordinatorLayout, fragmentContainer,
                    coordinatorLayout, contentLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CoordinatorFragmentBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent only lends layout params. addView attaches the root
        // afterwards, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.coordinator_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return CoordinatorFragmentBinding.bind(root);
    }

    @NonNull
    public static CoordinatorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from a parent and is never
        // attached; the caller must add it.
        return CoordinatorFragmentBinding.inflate(inflater, null, false);
    }
}
