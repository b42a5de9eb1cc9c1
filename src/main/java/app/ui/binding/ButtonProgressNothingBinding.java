/*
 * Binds a view with a FrameLayout root that holds a container, a material button, a LoaderButton
 * and a text view. Callers can use inflate, which inflates the layout and then calls bind, or they
 * can call bind on an existing view. Both paths end in the same checked lookup of the four
 * children in declared order. A missing child ends the lookup and throws with that child's
 * resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.cynetro.mybox.presentation.views.LoaderButton;
import ru.mybox.app.R;

public final class ButtonProgressNothingBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout animContainer;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final LoaderButton loaderButton;

    @NonNull
    public final TextView textViewText;

    private ButtonProgressNothingBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout animContainer, @NonNull MaterialButton button,
            @NonNull LoaderButton loaderButton, @NonNull TextView textViewText) {
        this.rootView = rootView;
        this.animContainer = animContainer;
        this.button = button;
        this.loaderButton = loaderButton;
        this.textViewText = textViewText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonProgressNothingBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent without adding the view yet. The view is added below only when the caller asks
        // for it.
        View root = inflater.inflate(R.layout.view_button_progress_nothing, parent, false);
        if (attachToParent) {
            // Precondition: parent must not be null when attachToParent is true, because the call
            // is made on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonProgressNothingBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // The lookup order is animContainer, button, loaderButton, textViewText. If more than one
        // is missing, only the first in this order is named in the message.
        missingId: {
            id = R.id.animContainer;
            FrameLayout animContainer = ViewBindings.findChildViewById(rootView, id);
            if (animContainer == null) {
                break missingId;
            }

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

            id = R.id.textViewText;
            TextView textViewText = ViewBindings.findChildViewById(rootView, id);
            if (textViewText == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails here with ClassCastException, after all four
            // children were found.
            return new ButtonProgressNothingBinding((FrameLayout) rootView, animContainer, button,
                    loaderButton, textViewText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
