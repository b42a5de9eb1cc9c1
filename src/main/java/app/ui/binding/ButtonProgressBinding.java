/*
 * Holds typed references to a FrameLayout root and its two required children, a MaterialButton and
 * a LoaderButton. inflate builds the layout, attaches it if asked, then calls bind, which finds
 * each child by id and throws if one is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import ru.cynetro.mybox.presentation.views.LoaderButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.mybox.app.R;

public final class ButtonProgressBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;

    @NonNull public final MaterialButton button;

    @NonNull public final LoaderButton loaderButton;

    private ButtonProgressBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton button,
            @NonNull LoaderButton loaderButton) {
        this.rootView = rootView;
        this.button = button;
        this.loaderButton = loaderButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonProgressBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump to one shared error path. id is reassigned
        // before each lookup, so after a break it holds the first missing id; for example, if
        // button is found but loaderButton is not, the exception names the loaderButton resource.
        missingId: {
            id = R.id.button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.loaderButton;
            LoaderButton loaderButton = ViewBindings.findChildViewById(rootView, id);
            if (loaderButton == null) {
                break missingId;
            }

            // The cast needs the root to be a FrameLayout; any other root type throws
            // ClassCastException here.
            return new ButtonProgressBinding((FrameLayout) rootView, button, loaderButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ButtonProgressBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the inflated view itself is returned; it is added
        // by hand below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_button_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
