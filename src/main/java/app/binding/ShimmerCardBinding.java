package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

import j1.a_2;
import j1.b_2;
import res.ResourceIds;
import res.ResourceLayouts;

import java.util.Objects;

public final class ShimmerCardBinding implements a_2 {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    private ShimmerCardBinding(@NonNull View rootView, @NonNull ImageView imageView,
            @NonNull TextView textView, @NonNull ShimmerFrameLayout shimmerLayout) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
        this.shimmerLayout = shimmerLayout;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Lookups run in field order and stop at the first null, so when several views are missing
     * only the first one, starting with the image, is named.
     */
    @NonNull
    public static ShimmerCardBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            id = ResourceIds.shimmerCardImage;
            ImageView imageView = (ImageView) b_2.a(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ResourceIds.shimmerCardText;
            TextView textView = (TextView) b_2.a(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = ResourceIds.shimmerLayout;
            // The shimmer id constant is also used by ShimmerIconsBinding and ShimmerGroupBinding,
            // so a change to it reaches them too.
            ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) b_2.a(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            return new ShimmerCardBinding(rootView, imageView, textView, shimmerLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates straight into parent and binds parent itself, so the binding's root is the caller's
     * container; a null parent throws before anything is inflated.
     */
    @NonNull
    public static ShimmerCardBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(ResourceLayouts.shimmerCard, parent);
        return ShimmerCardBinding.bind(parent);
    }
}
