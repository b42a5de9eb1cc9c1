package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import j1.a_2;
import j1.b_2;

import ru.mybox.app.R;

/**
 * Uses the same ids as DialogBinding minus the image, so a layout lacking imageViewDialogImage
 * binds here but would be rejected there.
 */
public final class DialogNoImageBinding implements a_2 {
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

    @NonNull
    public static DialogNoImageBinding bind(@NonNull View rootView) {
        // Stops at the first missing view, leaving its id for the error message.
        int id;
        // Checks run button, message, title in that order. The first absent view's id goes into
        // the message.
        missingId: {
            id = R.ViewIds.buttonDialogAction;
            MaterialButton actionButton = (MaterialButton) b_2.a(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.ViewIds.textViewDialogMessage;
            TextView messageText = (TextView) b_2.a(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.ViewIds.textViewDialogTitle;
            TextView titleText = (TextView) b_2.a(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The LinearLayout cast is last, so a wrong root type gives ClassCastException instead
            // of the missing-view error.
            return new DialogNoImageBinding((LinearLayout) rootView, actionButton, messageText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
