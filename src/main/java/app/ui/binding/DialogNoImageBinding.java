/*
 * Binds a dialog layout without an image: an action MaterialButton plus message and title texts
 * under a LinearLayout root. bind resolves the three children by the same ids DialogBinding uses
 * for them, in the same relative order, and returns the holder or throws naming the first id it
 * cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mybox.app.R;

public final class DialogNoImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView titleText;

    private DialogNoImageBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton actionButton, @NonNull TextView messageText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNoImageBinding bind(@NonNull View rootView) {
        // Stops at the first missing view, leaving its id for the error message.
        int id;
        missingId: {
            // If the button and a text are both missing, the button id is reported, because it is
            // checked first.
            id = R.id.buttonDialogAction;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.textViewDialogMessage;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.textViewDialogTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Other views in the layout, an image included, are ignored since only these three ids
            // are looked up; the LinearLayout cast throws ClassCastException for another root
            // type.
            return new DialogNoImageBinding((LinearLayout) rootView, actionButton, messageText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
