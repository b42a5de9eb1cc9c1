/*
 * Wraps a LinearLayout root and its ten child views in one object, so a screen reaches each view
 * through a typed final field instead of repeated id lookups. inflate builds the view tree from
 * the layout resource and passes its root to bind. bind can also be called alone on a root
 * inflated elsewhere. bind looks the children up one id at a time: it either builds the binding
 * with all of them or throws, naming the first id it could not find. Once built, no field changes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mybox.app.R;

public final class ViewCartGroupAddressBinding implements ViewBinding {
    /**
     * Kept private and typed as LinearLayout so getRoot can return it without a cast; it is the
     * same object that was handed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public view field is assigned once by the constructor. Because bind throws rather than
     * pass a null, none of them is ever null.
     */
    @NonNull
    public final ImageButton buttonDeliveryAddressEdit;

    @NonNull
    public final ImageButton buttonDeliveryAddressInfo;

    @NonNull
    public final ImageButton buttonPickPointEdit;

    @NonNull
    public final LinearLayout containerDeliveryAddress;

    @NonNull
    public final LinearLayout containerDeliveryAddressInfo;

    @NonNull
    public final LinearLayout containerDeliveryAddressTitle;

    @NonNull
    public final LinearLayout containerPickPoint;

    @NonNull
    public final LinearLayout containerPickPointTitle;

    @NonNull
    public final TextView textViewDeliveryAddress;

    @NonNull
    public final TextView textViewPickPoint;

    /**
     * Private, so the only way in is through bind, which has already checked each argument. The
     * parameters follow the same order as the lookups in bind.
     */
    private ViewCartGroupAddressBinding(@NonNull LinearLayout rootView, @NonNull ImageButton buttonDeliveryAddressEdit,
            @NonNull ImageButton buttonDeliveryAddressInfo, @NonNull ImageButton buttonPickPointEdit,
            @NonNull LinearLayout containerDeliveryAddress, @NonNull LinearLayout containerDeliveryAddressInfo,
            @NonNull LinearLayout containerDeliveryAddressTitle, @NonNull LinearLayout containerPickPoint,
            @NonNull LinearLayout containerPickPointTitle, @NonNull TextView textViewDeliveryAddress,
            @NonNull TextView textViewPickPoint) {
        this.rootView = rootView;
        this.buttonDeliveryAddressEdit = buttonDeliveryAddressEdit;
        this.buttonDeliveryAddressInfo = buttonDeliveryAddressInfo;
        this.buttonPickPointEdit = buttonPickPointEdit;
        this.containerDeliveryAddress = containerDeliveryAddress;
        this.containerDeliveryAddressInfo = containerDeliveryAddressInfo;
        this.containerDeliveryAddressTitle = containerDeliveryAddressTitle;
        this.containerPickPoint = containerPickPoint;
        this.containerPickPointTitle = containerPickPointTitle;
        this.textViewDeliveryAddress = textViewDeliveryAddress;
        this.textViewPickPoint = textViewPickPoint;
    }

    /**
     * Returns the stored root with the narrower LinearLayout type that the ViewBinding contract
     * allows.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be the LinearLayout at the top of the address layout. The lookups search below
     * it, and the cast in the return statement throws ClassCastException for any other root class,
     * though only after every lookup has passed.
     */
    @NonNull
    public static ViewCartGroupAddressBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // The labeled block gives one exit for all ten failures: any null breaks out, skips the
        // rest of the lookups and falls through to the throw with id still set. For example, if
        // both buttonPickPointEdit and textViewPickPoint are absent, the third lookup breaks
        // first, so the message names buttonPickPointEdit.
        missingId: {
            id = R.id.buttonDeliveryAddressEdit;
            // findChildViewById searches the views beneath rootView and returns null when no view
            // has the id. Its generic result is cast to ImageButton on assignment, so a view of
            // another class under this id throws ClassCastException instead of taking the null
            // path.
            ImageButton buttonDeliveryAddressEdit = ViewBindings.findChildViewById(rootView, id);
            if (buttonDeliveryAddressEdit == null) {
                break missingId;
            }

            id = R.id.buttonDeliveryAddressInfo;
            ImageButton buttonDeliveryAddressInfo = ViewBindings.findChildViewById(rootView, id);
            if (buttonDeliveryAddressInfo == null) {
                break missingId;
            }

            id = R.id.buttonPickPointEdit;
            ImageButton buttonPickPointEdit = ViewBindings.findChildViewById(rootView, id);
            if (buttonPickPointEdit == null) {
                break missingId;
            }

            id = R.id.containerDeliveryAddress;
            LinearLayout containerDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
            if (containerDeliveryAddress == null) {
                break missingId;
            }

            id = R.id.containerDeliveryAddressInfo;
            LinearLayout containerDeliveryAddressInfo = ViewBindings.findChildViewById(rootView, id);
            if (containerDeliveryAddressInfo == null) {
                break missingId;
            }

            id = R.id.containerDeliveryAddressTitle;
            LinearLayout containerDeliveryAddressTitle = ViewBindings.findChildViewById(rootView, id);
            if (containerDeliveryAddressTitle == null) {
                break missingId;
            }

            id = R.id.containerPickPoint;
            LinearLayout containerPickPoint = ViewBindings.findChildViewById(rootView, id);
            if (containerPickPoint == null) {
                break missingId;
            }

            id = R.id.containerPickPointTitle;
            LinearLayout containerPickPointTitle = ViewBindings.findChildViewById(rootView, id);
            if (containerPickPointTitle == null) {
                break missingId;
            }

            id = R.id.textViewDeliveryAddress;
            TextView textViewDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
            if (textViewDeliveryAddress == null) {
                break missingId;
            }

            id = R.id.textViewPickPoint;
            TextView textViewPickPoint = ViewBindings.findChildViewById(rootView, id);
            if (textViewPickPoint == null) {
                break missingId;
            }

            // Reached only when all ten lookups found a view.
            return new ViewCartGroupAddressBinding((LinearLayout) rootView, buttonDeliveryAddressEdit,
                    buttonDeliveryAddressInfo, buttonPickPointEdit, containerDeliveryAddress,
                    containerDeliveryAddressInfo, containerDeliveryAddressTitle, containerPickPoint,
                    containerPickPointTitle, textViewDeliveryAddress, textViewPickPoint);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name, so the message says which layout entry is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout edit that drops or renames any of these ids therefore fails at bind time with
        // this message, not later at the first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * When attachToParent is true, parent must not be null, since addView is called on it.
     */
    @NonNull
    public static ViewCartGroupAddressBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false here even when attaching lets parent supply the layout params while
        // inflate still returns the new root rather than parent, and the new root is the view bind
        // needs. The addView below then does the attaching.
        View root = inflater.inflate(R.layout.view_cart_group_address_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is bound whether or not it was attached, so a missing child id throws after the
        // root may already sit inside parent.
        return bind(root);
    }
}
