/*
 * Binds three icons, a title, a subtitle and a ShimmerFrameLayout that are inflated into the
 * caller's parent, which acts as the root. inflate attaches the layout to parent and binds parent.
 * bind looks up the six ids in order and throws at the first gap, so a returned binding always has
 * all six views.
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

public final class ShimmerIconsBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView firstIconView;

    @NonNull
    public final ImageView secondIconView;

    @NonNull
    public final ImageView thirdIconView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    /**
     * Checked last, so it is only found once all five other views are present.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    private ShimmerIconsBinding(@NonNull View rootView, @NonNull ImageView firstIconView,
            @NonNull ImageView secondIconView, @NonNull ImageView thirdIconView,
            @NonNull TextView titleView, @NonNull TextView subtitleView,
            @NonNull ShimmerFrameLayout shimmerLayout) {
        this.rootView = rootView;
        this.firstIconView = firstIconView;
        this.secondIconView = secondIconView;
        this.thirdIconView = thirdIconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.shimmerLayout = shimmerLayout;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * With thirdIcon and iconsSubtitle both missing, the third lookup fails first and the message
     * names thirdIcon; iconsSubtitle is never checked.
     */
    @NonNull
    public static ShimmerIconsBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            id = R.id.firstIcon;
            ImageView firstIconView = ViewBindings.findChildViewById(rootView, id);
            if (firstIconView == null) {
                break missingId;
            }

            id = R.id.secondIcon;
            ImageView secondIconView = ViewBindings.findChildViewById(rootView, id);
            if (secondIconView == null) {
                break missingId;
            }

            id = R.id.thirdIcon;
            ImageView thirdIconView = ViewBindings.findChildViewById(rootView, id);
            if (thirdIconView == null) {
                break missingId;
            }

            id = R.id.iconsTitle;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.iconsSubtitle;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            // shimmerLayout is an id name shared with the other shimmer bindings, but the search
            // stays within this root.
            id = R.id.shimmerLayout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            // The root is stored without a cast, so the parent's concrete type does not matter.
            return new ShimmerIconsBinding(rootView, firstIconView, secondIconView, thirdIconView,
                    titleView, subtitleView, shimmerLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ShimmerIconsBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails with the message parent before anything is inflated, since parent is both the
        // attach target and the tree bind searches.
        Objects.requireNonNull(parent, "parent");
        // The inflater attaches because the root is non-null and no attachToRoot flag is given;
        // its return value is parent and is dropped.
        inflater.inflate(R.layout.shimmer_icons, parent);
        return ShimmerIconsBinding.bind(parent);
    }
}
