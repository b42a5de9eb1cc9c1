/*
 * Binds an image, a text and a ShimmerFrameLayout from a layout inflated into the caller's parent,
 * which becomes the root. inflate attaches the layout to parent and binds parent. bind looks up
 * the image, the text, then the shimmer layout, and throws for the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.mybox.app.R;

import java.util.Objects;

public final class ShimmerCardBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    /**
     * Found by the same shimmerLayout id name the other shimmer bindings use; each binding
     * searches only its own root.
     */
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

    @NonNull
    public static ShimmerCardBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            id = R.id.shimmerCardImage;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.shimmerCardText;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Checked last, so if the image is also absent the message names shimmerCardImage, not
            // shimmerLayout.
            id = R.id.shimmerLayout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            return new ShimmerCardBinding(rootView, imageView, textView, shimmerLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ShimmerCardBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // Attaching is implied by the non-null root. The inflater's return value, which is parent
        // itself, is not needed since bind receives parent directly.
        inflater.inflate(R.layout.shimmer_card, parent);
        return ShimmerCardBinding.bind(parent);
    }
}
