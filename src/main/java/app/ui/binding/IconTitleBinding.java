/*
 * Pairs an ImageView icon with a TextView title under a LinearLayout root; bind finds both once so
 * callers can set them through the public fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mybox.app.R;

public final class IconTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    private IconTitleBinding(
            @NonNull LinearLayout root,
            @NonNull ImageView iconImage,
            @NonNull TextView titleText
    ) {
        this.root = root;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Throws NullPointerException if a child is absent, naming the first one (icon before title)
     * by its full resource name. Throws ClassCastException if rootView is not a LinearLayout. Both
     * checks happen before any instance is created.
     */
    @NonNull
    public static IconTitleBinding bind(@NonNull final View rootView) {
        final ImageView iconImage = ViewBindings.findChildViewById(rootView, R.id.imageViewIcon);
        if (iconImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.imageViewIcon)));
        }
        final TextView titleText = ViewBindings.findChildViewById(rootView, R.id.textViewTitle);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.textViewTitle)));
        }
        return new IconTitleBinding((LinearLayout) rootView, iconImage, titleText);
    }
}
