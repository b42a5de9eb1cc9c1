package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import j1.a_2;
import j1.b_2;

import ru.mybox.app.R;

/**
 * Binds the check image and title of one cancel reason row inside a LinearLayout root.
 */
public final class CancelReasonBinding implements a_2 {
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

    /**
     * Order matters only for the message: with both views absent, the check image id is reported.
     */
    @NonNull
    public static CancelReasonBinding bind(@NonNull View rootView) {
        // Stops at the first missing view, leaving its id for the error message.
        int id;
        missingId: {
            id = R.ViewIds.imageViewCancelReasonCheck;
            ImageView checkImage = (ImageView) b_2.a(rootView, id);
            if (checkImage == null) {
                break missingId;
            }

            id = R.ViewIds.textViewCancelReasonTitle;
            TextView titleText = (TextView) b_2.a(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // A root of another type throws ClassCastException here, after both lookups pass.
            return new CancelReasonBinding((LinearLayout) rootView, checkImage, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
