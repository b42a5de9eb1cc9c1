package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import j1.a_2;
import j1.b_2;

import ru.mybox.app.R;

/**
 * All four views are required, including both gpayImage and ypayImage. A layout without either
 * fails to bind.
 */
public final class PaymentMethodBinding implements a_2 {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView checkImage;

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

    /**
     * Lookup order is check, gpay, ypay, title. The exception names only the first absent view.
     */
    @NonNull
    public static PaymentMethodBinding bind(@NonNull View rootView) {
        // Stops at the first missing view, leaving its id for the error message.
        int id;
        missingId: {
            id = R.ViewIds.imageViewPaymentMethodCheck;
            ImageView checkImage = (ImageView) b_2.a(rootView, id);
            if (checkImage == null) {
                break missingId;
            }

            id = R.ViewIds.imageViewPaymentMethodGPay;
            ImageView gpayImage = (ImageView) b_2.a(rootView, id);
            if (gpayImage == null) {
                break missingId;
            }

            id = R.ViewIds.imageViewPaymentMethodYPay;
            ImageView ypayImage = (ImageView) b_2.a(rootView, id);
            if (ypayImage == null) {
                break missingId;
            }

            id = R.ViewIds.textViewPaymentMethodTitle;
            TextView titleText = (TextView) b_2.a(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // A ConstraintLayout root is expected; another type throws ClassCastException once
            // every child is found.
            return new PaymentMethodBinding((ConstraintLayout) rootView, checkImage, gpayImage, ypayImage, titleText);
        }
        // id is left at the failed lookup when the block is exited by break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
