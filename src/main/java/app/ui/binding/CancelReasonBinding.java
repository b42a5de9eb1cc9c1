/*
 * Holds typed references to a check image and a title text found under a LinearLayout root, for
 * one cancel-reason row. Callers pass an already inflated view to bind, which looks up both
 * children by id and returns the holder, or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mybox.app.R;

public final class CancelReasonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView checkImage;

    @NonNull
    public final TextView titleText;

    private CancelReasonBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkImage,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.checkImage = checkImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CancelReasonBinding bind(@NonNull View rootView) {
        // Stops at the first missing view, leaving its id for the error message.
        int id;
        missingId: {
            // Order matters only for the error: with both views absent, the message names the
            // check image id, not the title id.
            id = R.id.imageViewCancelReasonCheck;
            ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
            if (checkImage == null) {
                break missingId;
            }

            id = R.id.textViewCancelReasonTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a LinearLayout, even if both
            // children were found.
            return new CancelReasonBinding((LinearLayout) rootView, checkImage, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
