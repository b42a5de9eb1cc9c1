/*
 * Binds one order item row: a LinearLayout root with an inner content layout, a small product
 * preview and five TextViews for content, count, price, title and weight. bind looks up the seven
 * children by id in that order and stops at the first one absent, so a returned binding has every
 * child field non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.cynetro.mybox.presentation.views.ProductPreviewSmall;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.mybox.app.R;

public final class OrderItemBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    /**
     * Distinct from rootView: this is the inner layout found by R.id.containerOrderItemContent.
     */
    @NonNull public final LinearLayout contentLayout;

    @NonNull public final ProductPreviewSmall productPreview;

    @NonNull public final TextView contentText;

    @NonNull public final TextView countText;

    @NonNull public final TextView priceText;

    @NonNull public final TextView titleText;

    @NonNull public final TextView weightText;

    private OrderItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
            @NonNull ProductPreviewSmall productPreview, @NonNull TextView contentText,
            @NonNull TextView countText, @NonNull TextView priceText, @NonNull TextView titleText,
            @NonNull TextView weightText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.productPreview = productPreview;
        this.contentText = contentText;
        this.countText = countText;
        this.priceText = priceText;
        this.titleText = titleText;
        this.weightText = weightText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderItemBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id and then looks the view up, and a null result breaks out of the block
        // with id still set to that step. For example, if the first four views are found but the
        // price view is not, the exception names the price resource, and title and weight are
        // never searched.
        missingId: {
            id = R.id.containerOrderItemContent;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.productPreview;
            ProductPreviewSmall productPreview = ViewBindings.findChildViewById(rootView, id);
            if (productPreview == null) {
                break missingId;
            }

            id = R.id.textViewOrderItemContent;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.textViewOrderItemCount;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.textViewOrderItemPrice;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.textViewOrderItemTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.textViewOrderItemWeight;
            TextView weightText = ViewBindings.findChildViewById(rootView, id);
            if (weightText == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast; the arguments follow the
            // constructor's order, which matches the field declarations.
            return new OrderItemBinding((LinearLayout) rootView, contentLayout, productPreview, contentText, countText,
                    priceText, titleText, weightText);
        }
        // getResourceName turns the numeric id into its resource name, so the message shows which
        // view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
