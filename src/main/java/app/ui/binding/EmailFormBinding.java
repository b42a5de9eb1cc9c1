/*
 * Binds an email form with an AppCompatEditText for the address and a MaterialButton to save it,
 * under a LinearLayout root. bind finds both children by id beneath the given root and throws
 * NullPointerException naming the first one it cannot find. Otherwise it returns an instance whose
 * public fields give direct access to both views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.mybox.app.R;

public final class EmailFormBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final MaterialButton saveButton;

    @NonNull
    public final AppCompatEditText emailField;

    private EmailFormBinding(
            @NonNull LinearLayout root,
            @NonNull MaterialButton saveButton,
            @NonNull AppCompatEditText emailField
    ) {
        this.root = root;
        this.saveButton = saveButton;
        this.emailField = emailField;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The save button is looked up before the email field, so it is the one reported when both are
     * absent. rootView must be a LinearLayout for the cast in the return to succeed.
     */
    @NonNull
    public static EmailFormBinding bind(@NonNull final View rootView) {
        final MaterialButton saveButton = ViewBindings.findChildViewById(rootView, R.id.buttonSave);
        if (saveButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.buttonSave)));
        }
        final AppCompatEditText emailField = ViewBindings.findChildViewById(rootView, R.id.editTextEmail);
        if (emailField == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.editTextEmail)));
        }

        return new EmailFormBinding((LinearLayout) rootView, saveButton, emailField);
    }
}
