/*
 * Binds a LinearLayout root to five required children: an action MaterialButton, an ImageView and
 * three TextViews for message, title and phone number. Callers pass an already inflated root to
 * bind. bind resolves the ids in a fixed order and either builds the binding or throws with the
 * name of the first id it could not find. All fields are final and non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.mybox.app.R;

public final class ViewDialogBinding implements ViewBinding {
    /**
     * The object given to bind, typed LinearLayout and exposed through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton buttonDialogAction;

    @NonNull
    public final ImageView imageViewDialogImage;

    @NonNull
    public final TextView textViewDialogMessage;

    @NonNull
    public final TextView textViewDialogTitle;

    @NonNull
    public final TextView textViewPhoneNumber;

    /**
     * Reachable only from bind, after every argument has been checked for null.
     */
    private ViewDialogBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonDialogAction,
            @NonNull ImageView imageViewDialogImage, @NonNull TextView textViewDialogMessage,
            @NonNull TextView textViewDialogTitle, @NonNull TextView textViewPhoneNumber) {
        this.rootView = rootView;
        this.buttonDialogAction = buttonDialogAction;
        this.imageViewDialogImage = imageViewDialogImage;
        this.textViewDialogMessage = textViewDialogMessage;
        this.textViewDialogTitle = textViewDialogTitle;
        this.textViewPhoneNumber = textViewPhoneNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a LinearLayout. The cast in the return statement enforces this with
     * ClassCastException once all five lookups pass.
     */
    @NonNull
    public static ViewDialogBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // On any null, the break skips the remaining lookups. If imageViewDialogImage and
        // textViewPhoneNumber were both missing, the second lookup would break first and the error
        // would name imageViewDialogImage.
        missingId: {
            id = R.id.buttonDialogAction;
            // The generic result of findChildViewById is cast to MaterialButton on assignment. A
            // plain Button under this id would therefore throw ClassCastException instead of
            // taking the null path.
            MaterialButton buttonDialogAction = ViewBindings.findChildViewById(rootView, id);
            if (buttonDialogAction == null) {
                break missingId;
            }

            id = R.id.imageViewDialogImage;
            ImageView imageViewDialogImage = ViewBindings.findChildViewById(rootView, id);
            if (imageViewDialogImage == null) {
                break missingId;
            }

            id = R.id.textViewDialogMessage;
            TextView textViewDialogMessage = ViewBindings.findChildViewById(rootView, id);
            if (textViewDialogMessage == null) {
                break missingId;
            }

            id = R.id.textViewDialogTitle;
            TextView textViewDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewDialogTitle == null) {
                break missingId;
            }

            id = R.id.textViewPhoneNumber;
            TextView textViewPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (textViewPhoneNumber == null) {
                break missingId;
            }

            return new ViewDialogBinding((LinearLayout) rootView, buttonDialogAction,
                    imageViewDialogImage, textViewDialogMessage, textViewDialogTitle,
                    textViewPhoneNumber);
        }
        // Only a break reaches here. getResourceName supplies the package:type/entry name of the
        // missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
