/*
 * Binds a card whose root is a MaterialCardView, exposing that root a second time as cardView,
 * together with a required product ImageView found by id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.mybox.app.R;

public final class ProductCardBinding implements ViewBinding {
    @NonNull private final MaterialCardView rootView;

    /**
     * The same object as rootView.
     */
    @NonNull public final MaterialCardView cardView;

    @NonNull public final ImageView productImage;

    private ProductCardBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialCardView cardView, @NonNull ImageView productImage) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.productImage = productImage;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductCardBinding bind(@NonNull View rootView) {
        // The cast comes before the lookup, so a root of another type throws ClassCastException
        // even when the image view is present.
        MaterialCardView cardView = (MaterialCardView) rootView;

        int id;
        missingId: {
            // Only one child is required; if R.id.imageViewProduct is absent, its resource name
            // ends up in the NullPointerException message.
            id = R.id.imageViewProduct;
            ImageView productImage = ViewBindings.findChildViewById(rootView, id);
            if (productImage == null) {
                break missingId;
            }

            return new ProductCardBinding((MaterialCardView) rootView, cardView, productImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
