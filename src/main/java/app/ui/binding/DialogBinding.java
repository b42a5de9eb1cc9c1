/*
 * Binds a dialog layout with an image: an action MaterialButton, an ImageView, and message and
 * title texts under a LinearLayout root. Callers pass an inflated root to bind, which resolves the
 * four children by id in a fixed order and returns the holder, or throws naming the first id not
 * found. DialogNoImageBinding uses the same button, message and title ids, without the image.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mybox.app.R;

public final class DialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView titleText;

    private DialogBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionButton,
            @NonNull ImageView imageView, @NonNull TextView messageText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBinding bind(@NonNull View rootView) {
        // Stops at the first missing view, leaving its id for the error message.
        int id;
        missingId: {
            // Lookups run button, image, message, title; this order decides which id the exception
            // names when several views are missing.
            id = R.id.buttonDialogAction;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // Only the image id sets this holder apart from DialogNoImageBinding; a layout without
            // it fails here even when the other three views exist.
            id = R.id.imageViewDialogImage;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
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

            // The LinearLayout cast is the last step and throws ClassCastException for any other
            // root type.
            return new DialogBinding((LinearLayout) rootView, actionButton, imageView, messageText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
