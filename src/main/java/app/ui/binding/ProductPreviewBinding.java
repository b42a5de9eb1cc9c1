/*
 * Binds a product preview: favorite and product images, two marker LinearLayouts and a Lottie
 * favorite animation. Its root is a plain View, not a layout type. inflate puts the layout's views
 * straight into the given parent and then binds parent itself, so the children are looked up under
 * parent and getRoot returns parent. bind throws naming the first of the five ids it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mybox.app.R;

public final class ProductPreviewBinding implements ViewBinding {
    /**
     * Typed as View because bind accepts any root without a cast; after inflate it is the parent
     * passed in.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView favoriteImage;

    @NonNull
    public final ImageView productImage;

    @NonNull
    public final LinearLayout markersDishLayout;

    @NonNull
    public final LinearLayout markersMarketingLayout;

    @NonNull
    public final LottieAnimationView favoriteAnimation;

    private ProductPreviewBinding(@NonNull View rootView, @NonNull ImageView favoriteImage,
            @NonNull ImageView productImage, @NonNull LinearLayout markersDishLayout,
            @NonNull LinearLayout markersMarketingLayout,
            @NonNull LottieAnimationView favoriteAnimation) {
        this.rootView = rootView;
        this.favoriteImage = favoriteImage;
        this.productImage = productImage;
        this.markersDishLayout = markersDishLayout;
        this.markersMarketingLayout = markersMarketingLayout;
        this.favoriteAnimation = favoriteAnimation;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductPreviewBinding bind(@NonNull View rootView) {
        // Stops at the first missing view, leaving its id for the error message.
        int id;
        missingId: {
            // Lookups run favorite image, product image, dish markers, marketing markers,
            // animation; the first absent one is named in the exception.
            id = R.id.imageViewFavorite;
            ImageView favoriteImage = ViewBindings.findChildViewById(rootView, id);
            if (favoriteImage == null) {
                break missingId;
            }

            id = R.id.imageViewProduct;
            ImageView productImage = ViewBindings.findChildViewById(rootView, id);
            if (productImage == null) {
                break missingId;
            }

            id = R.id.linearLayoutMarkersDish;
            LinearLayout markersDishLayout = ViewBindings.findChildViewById(rootView, id);
            if (markersDishLayout == null) {
                break missingId;
            }

            id = R.id.linearLayoutMarkersMarketing;
            LinearLayout markersMarketingLayout = ViewBindings.findChildViewById(rootView, id);
            if (markersMarketingLayout == null) {
                break missingId;
            }

            id = R.id.lottieAnimationFavorite;
            LottieAnimationView favoriteAnimation = ViewBindings.findChildViewById(rootView, id);
            if (favoriteAnimation == null) {
                break missingId;
            }

            // No cast here, so unlike the other holders any root type is accepted once all five
            // children are found.
            return new ProductPreviewBinding(rootView, favoriteImage, productImage, markersDishLayout, markersMarketingLayout, favoriteAnimation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProductPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // parent is required: it receives the inflated views and becomes the root that bind
        // searches, so a null parent throws here with the message parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent and returns parent; that
        // return value is ignored and parent is bound directly.
        inflater.inflate(R.layout.view_product_preview, parent);
        return bind(parent);
    }
}
