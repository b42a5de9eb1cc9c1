/*
 * Binds a shimmer placeholder made of two ConstraintLayout Group helpers, three text views, a
 * progress bar and a ShimmerFrameLayout, all inflated into the caller's parent. inflate attaches
 * the layout to parent and passes parent to bind, so parent is the root. bind checks seven ids in
 * a fixed order and throws at the first missing one. The constructor is private, so every instance
 * has all seven views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.mybox.app.R;

import java.util.Objects;

public final class ShimmerGroupBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * A Group is a ConstraintLayout helper that is itself a View with an id, so the same
     * findChildViewById lookup finds it as it finds ordinary widgets.
     */
    @NonNull
    public final Group topGroup;

    @NonNull
    public final TextView primaryTextView;

    @NonNull
    public final TextView secondaryTextView;

    @NonNull
    public final Group bottomGroup;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView footerTextView;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    private ShimmerGroupBinding(@NonNull View rootView, @NonNull Group topGroup,
            @NonNull TextView primaryTextView, @NonNull TextView secondaryTextView,
            @NonNull Group bottomGroup, @NonNull ProgressBar progressBar,
            @NonNull TextView footerTextView, @NonNull ShimmerFrameLayout shimmerLayout) {
        this.rootView = rootView;
        this.topGroup = topGroup;
        this.primaryTextView = primaryTextView;
        this.secondaryTextView = secondaryTextView;
        this.bottomGroup = bottomGroup;
        this.progressBar = progressBar;
        this.footerTextView = footerTextView;
        this.shimmerLayout = shimmerLayout;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The order of checks decides the error. With both bottomGroup and footerText absent,
     * bottomGroup, the fourth id, is reported, and footerText, the sixth, is never reached.
     */
    @NonNull
    public static ShimmerGroupBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            id = R.id.topGroup;
            Group topGroup = ViewBindings.findChildViewById(rootView, id);
            if (topGroup == null) {
                break missingId;
            }

            id = R.id.primaryText;
            TextView primaryTextView = ViewBindings.findChildViewById(rootView, id);
            if (primaryTextView == null) {
                break missingId;
            }

            id = R.id.secondaryText;
            TextView secondaryTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondaryTextView == null) {
                break missingId;
            }

            id = R.id.bottomGroup;
            Group bottomGroup = ViewBindings.findChildViewById(rootView, id);
            if (bottomGroup == null) {
                break missingId;
            }

            // progressBar is the same id name that ProgressBarBinding and TextProgressBinding use;
            // only this root's descendants are searched.
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.footerText;
            TextView footerTextView = ViewBindings.findChildViewById(rootView, id);
            if (footerTextView == null) {
                break missingId;
            }

            id = R.id.shimmerLayout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            // rootView stays an uncast View, so any parent type works as the root.
            return new ShimmerGroupBinding(rootView, topGroup, primaryTextView, secondaryTextView,
                    bottomGroup, progressBar, footerTextView, shimmerLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ShimmerGroupBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent fails here, with the message parent, before inflation begins.
        Objects.requireNonNull(parent, "parent");
        // With no attach flag and a non-null root, the layout's views are added to parent at once.
        // That is why parent, not a separate view, is bound next.
        inflater.inflate(R.layout.shimmer_group, parent);
        return ShimmerGroupBinding.bind(parent);
    }
}
