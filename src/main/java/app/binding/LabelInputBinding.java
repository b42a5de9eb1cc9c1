/*
 * Gives typed access to a label and an input field added directly to a parent the caller owns, and
 * the parent becomes the root. inflate merges the layout into parent. bind then searches parent
 * for the label id and then the input id, throwing for the first one absent.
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

public final class LabelInputBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final EditText inputField;

    private LabelInputBinding(@NonNull View rootView, @NonNull TextView labelView,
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
    public static LabelInputBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            id = R.id.labelInputLabel;
            TextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            id = R.id.labelInputField;
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            // rootView is kept uncast, so the parent can be any View type.
            return new LabelInputBinding(rootView, labelView, inputField);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LabelInputBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent before inflation, since the views are attached to it and bind
        // searches it afterwards.
        Objects.requireNonNull(parent, "parent");
        // With no attach flag the inflater attaches to a non-null root, so the layout's views
        // become children of parent and nothing separate is returned for binding.
        inflater.inflate(R.layout.label_input, parent);
        return LabelInputBinding.bind(parent);
    }
}
