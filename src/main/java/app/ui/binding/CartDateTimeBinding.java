/*
 * Binds the cart's date and time choice, which has two options. The "at time" option has a check
 * image, an edit image and a title, and the "nearest" option has a check image and a title; each
 * option sits in its own LinearLayout container. inflate builds the layout from resources and
 * passes the new view to bind. bind looks up all seven children by id beneath that root and fails
 * on the first one it cannot find. Callers then reach the views through the public final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mybox.app.R;

public final class CartDateTimeBinding implements ViewBinding {
    /**
     * LinearLayout root, returned by getRoot; it is the view a caller must add to its hierarchy
     * itself when inflate is not told to attach.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout atTimeContainer;

    @NonNull
    public final LinearLayout nearestContainer;

    @NonNull
    public final ImageView atTimeCheck;

    @NonNull
    public final ImageView atTimeEdit;

    @NonNull
    public final ImageView nearestCheck;

    @NonNull
    public final TextView atTimeTitle;

    @NonNull
    public final TextView nearestTitle;

    private CartDateTimeBinding(
            @NonNull LinearLayout root,
            @NonNull LinearLayout atTimeContainer,
            @NonNull LinearLayout nearestContainer,
            @NonNull ImageView atTimeCheck,
            @NonNull ImageView atTimeEdit,
            @NonNull ImageView nearestCheck,
            @NonNull TextView atTimeTitle,
            @NonNull TextView nearestTitle
    ) {
        this.root = root;
        this.atTimeContainer = atTimeContainer;
        this.nearestContainer = nearestContainer;
        this.atTimeCheck = atTimeCheck;
        this.atTimeEdit = atTimeEdit;
        this.nearestCheck = nearestCheck;
        this.atTimeTitle = atTimeTitle;
        this.nearestTitle = nearestTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Lookups run in the order the fields are declared, so when several ids are absent the
     * exception names the earliest, starting with the at-time container. rootView has to be the
     * LinearLayout at the top of this layout, or the cast in the return throws ClassCastException.
     */
    @NonNull
    public static CartDateTimeBinding bind(@NonNull final View rootView) {
        final LinearLayout atTimeContainer = ViewBindings.findChildViewById(rootView, R.id.containerAtTime);
        if (atTimeContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.containerAtTime)));
        }
        final LinearLayout nearestContainer = ViewBindings.findChildViewById(rootView, R.id.containerNearest);
        if (nearestContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.containerNearest)));
        }
        final ImageView atTimeCheck = ViewBindings.findChildViewById(rootView, R.id.imageViewAtTimeCheck);
        if (atTimeCheck == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.imageViewAtTimeCheck)));
        }
        final ImageView atTimeEdit = ViewBindings.findChildViewById(rootView, R.id.imageViewAtTimeEditable);
        if (atTimeEdit == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.imageViewAtTimeEditable)));
        }
        final ImageView nearestCheck = ViewBindings.findChildViewById(rootView, R.id.imageViewNearestCheck);
        if (nearestCheck == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.imageViewNearestCheck)));
        }
        final TextView atTimeTitle = ViewBindings.findChildViewById(rootView, R.id.textViewAtTimeTitle);
        if (atTimeTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.textViewAtTimeTitle)));
        }
        final TextView nearestTitle = ViewBindings.findChildViewById(rootView, R.id.textViewNearestTitle);
        if (nearestTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.textViewNearestTitle)));
        }
        return new CartDateTimeBinding((LinearLayout) rootView, atTimeContainer, nearestContainer, atTimeCheck, atTimeEdit, nearestCheck, atTimeTitle, nearestTitle);
    }

    /**
     * parent may be null only when attachToRoot is false; with attachToRoot true, the addView call
     * on a null parent throws NullPointerException.
     */
    @NonNull
    public static CartDateTimeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Inflates with attach set to false so the inflater returns the new view itself rather
        // than the parent, while a non-null parent still supplies layout parameters. Attaching is
        // then done by hand, which lets bind receive the layout's own root.
        final View view = inflater.inflate(R.layout.view_cart_group_datetime_2, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        // bind runs after any addView, so if a child is missing the exception is thrown with the
        // view already added to parent.
        return bind(view);
    }
}
