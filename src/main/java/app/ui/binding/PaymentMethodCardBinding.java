/*
 * Binds a card row under a ConstraintLayout root: a remove ImageButton, a check image, and number
 * and title texts. bind resolves the four children by id, remove button first and title last, and
 * returns the holder or throws naming the first id not found. There is no inflate here, so callers
 * inflate the row themselves.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mybox.app.R;

public final class PaymentMethodCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton removeButton;

    @NonNull
    public final ImageView checkImage;

    @NonNull
    public final TextView numberText;

    @NonNull
    public final TextView titleText;

    private PaymentMethodCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton removeButton, @NonNull ImageView checkImage,
            @NonNull TextView numberText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.removeButton = removeButton;
        this.checkImage = checkImage;
        this.numberText = numberText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentMethodCardBinding bind(@NonNull View rootView) {
        // Stops at the first missing view, leaving its id for the error message.
        int id;
        missingId: {
            // With several views absent, the remove button id is reported because it is checked
            // first.
            id = R.id.imageButtonPaymentMethodCardRemove;
            ImageButton removeButton = ViewBindings.findChildViewById(rootView, id);
            if (removeButton == null) {
                break missingId;
            }

            id = R.id.imageViewPaymentMethodCardCheck;
            ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
            if (checkImage == null) {
                break missingId;
            }

            id = R.id.textViewPaymentMethodCardNumber;
            TextView numberText = ViewBindings.findChildViewById(rootView, id);
            if (numberText == null) {
                break missingId;
            }

            id = R.id.textViewPaymentMethodCardTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the ConstraintLayout cast can still
            // throw ClassCastException.
            return new PaymentMethodCardBinding((ConstraintLayout) rootView, removeButton, checkImage, numberText, titleText);
        }
        // getResourceName maps the int id to its full package, type and entry name for the
        // message; it throws Resources.NotFoundException if the id is unknown to the root's
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
