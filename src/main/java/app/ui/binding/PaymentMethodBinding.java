/*
 * Binds one payment-method row under a ConstraintLayout root: a check image, the gpayImage and
 * ypayImage icons, and a title text. Callers pass an inflated root to bind, which resolves all
 * four children by id in a fixed order. It returns the holder, or throws an exception that names
 * the first id not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mybox.app.R;

public final class PaymentMethodBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView checkImage;

    /**
     * gpayImage and ypayImage are both required lookups, so a layout carrying only one of them
     * makes bind throw.
     */
    @NonNull
    public final ImageView gpayImage;

    @NonNull
    public final ImageView ypayImage;

    @NonNull
    public final TextView titleText;

    private PaymentMethodBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkImage,
            @NonNull ImageView gpayImage, @NonNull ImageView ypayImage,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.checkImage = checkImage;
        this.gpayImage = gpayImage;
        this.ypayImage = ypayImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentMethodBinding bind(@NonNull View rootView) {
        // Stops at the first missing view, leaving its id for the error message.
        int id;
        missingId: {
            // The lookup order (check, gpay, ypay, title) decides which id the message names when
            // several views are missing.
            id = R.id.imageViewPaymentMethodCheck;
            ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
            if (checkImage == null) {
                break missingId;
            }

            id = R.id.imageViewPaymentMethodGPay;
            ImageView gpayImage = ViewBindings.findChildViewById(rootView, id);
            if (gpayImage == null) {
                break missingId;
            }

            id = R.id.imageViewPaymentMethodYPay;
            ImageView ypayImage = ViewBindings.findChildViewById(rootView, id);
            if (ypayImage == null) {
                break missingId;
            }

            id = R.id.textViewPaymentMethodTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The ConstraintLayout cast comes last and throws ClassCastException for any other
            // root type.
            return new PaymentMethodBinding((ConstraintLayout) rootView, checkImage, gpayImage, ypayImage, titleText);
        }
        // getResourceName turns the int id back into its full resource name, so the message shows
        // a readable name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
