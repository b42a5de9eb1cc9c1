package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import j1.a_2;
import j1.b_2;
import res.ResourceIds;
import res.ResourceLayouts;

import java.util.Objects;

public final class LabelInputBinding implements a_2 {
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

    /**
     * The label is checked before the field, so if both are missing only the label id is reported.
     */
    @NonNull
    public static LabelInputBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            id = ResourceIds.labelInputLabel;
            TextView labelView = (TextView) b_2.a(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            id = ResourceIds.labelInputField;
            // The field must be an EditText; a different view type under this id throws
            // ClassCastException, not the missing-view error.
            EditText inputField = (EditText) b_2.a(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            return new LabelInputBinding(rootView, labelView, inputField);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates into parent and binds parent as the root; a null parent fails requireNonNull with
     * the message "parent" before inflation.
     */
    @NonNull
    public static LabelInputBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(ResourceLayouts.labelInput, parent);
        return LabelInputBinding.bind(parent);
    }
}
