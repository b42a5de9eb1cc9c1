/*
 * Binds a label and an edit field that are inflated straight into a parent the caller supplies,
 * and that parent then serves as the binding's root. inflate adds the layout's views to parent and
 * then runs bind on parent. bind finds the label first, then the input, and throws naming
 * whichever id is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.mybox.app.R;

import java.util.Objects;

public final class LabelFieldBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final EditText inputField;

    private LabelFieldBinding(@NonNull View rootView, @NonNull TextView labelView,
            @NonNull EditText inputField) {
        this.rootView = rootView;
        this.labelView = labelView;
        this.inputField = inputField;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LabelFieldBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            id = R.id.labelFieldLabel;
            TextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            id = R.id.labelFieldInput;
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            return new LabelFieldBinding(rootView, labelView, inputField);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LabelFieldBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails early with the message parent, before anything is inflated, since both inflation
        // and the later bind use parent.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches to parent because attachToRoot defaults to true for a
        // non-null root. That is why bind is then given parent rather than the inflated view.
        inflater.inflate(R.layout.label_field, parent);
        return LabelFieldBinding.bind(parent);
    }
}
