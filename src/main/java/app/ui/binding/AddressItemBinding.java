/*
 * Wraps an address row that has already been inflated, with a LinearLayout root, and exposes its
 * seven required child views as final fields. The static bind method is the only way to build an
 * instance. It looks up each child by resource id in the order the fields are declared, then
 * passes all of them to the private constructor. If a lookup fails, bind stops at that view and
 * throws with its resource name, so an instance never has an empty field. There is no inflate
 * method, so the caller must inflate the layout before calling bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mybox.app.R;

public final class AddressItemBinding implements ViewBinding {

    /**
     * Holds the view passed to bind, kept as a LinearLayout so getRoot can return it without a
     * cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton buttonAddressEdit;

    @NonNull
    public final ImageButton buttonAddressRemove;

    @NonNull
    public final ImageView imageViewAddressCheck;

    @NonNull
    public final TextView textViewAddressLocality;

    @NonNull
    public final TextView textViewAddressNotAvailable;

    @NonNull
    public final TextView textViewAddressStreetAndHouse;

    @NonNull
    public final TextView textViewAddressWaitTime;

    /**
     * Private, so instances come only from bind, which has already found every argument.
     */
    private AddressItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton buttonAddressEdit, @NonNull ImageButton buttonAddressRemove,
            @NonNull ImageView imageViewAddressCheck,
            @NonNull TextView textViewAddressLocality,
            @NonNull TextView textViewAddressNotAvailable,
            @NonNull TextView textViewAddressStreetAndHouse,
            @NonNull TextView textViewAddressWaitTime) {
        this.rootView = rootView;
        this.buttonAddressEdit = buttonAddressEdit;
        this.buttonAddressRemove = buttonAddressRemove;
        this.imageViewAddressCheck = imageViewAddressCheck;
        this.textViewAddressLocality = textViewAddressLocality;
        this.textViewAddressNotAvailable = textViewAddressNotAvailable;
        this.textViewAddressStreetAndHouse = textViewAddressStreetAndHouse;
        this.textViewAddressWaitTime = textViewAddressWaitTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddressItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Each failed lookup breaks out of this labeled block. It skips the return and reaches the
        // throw with id still holding the view that was not found, and the views after it are
        // never looked up.
        missingId: {
            id = R.id.buttonAddressEdit;
            ImageButton buttonAddressEdit = ViewBindings.findChildViewById(rootView, id);
            if (buttonAddressEdit == null) {
                break missingId;
            }

            id = R.id.buttonAddressRemove;
            ImageButton buttonAddressRemove = ViewBindings.findChildViewById(rootView, id);
            if (buttonAddressRemove == null) {
                break missingId;
            }

            id = R.id.imageViewAddressCheck;
            ImageView imageViewAddressCheck = ViewBindings.findChildViewById(rootView, id);
            if (imageViewAddressCheck == null) {
                break missingId;
            }

            id = R.id.textViewAddressLocality;
            TextView textViewAddressLocality = ViewBindings.findChildViewById(rootView, id);
            if (textViewAddressLocality == null) {
                break missingId;
            }

            id = R.id.textViewAddressNotAvailable;
            TextView textViewAddressNotAvailable = ViewBindings.findChildViewById(rootView, id);
            if (textViewAddressNotAvailable == null) {
                break missingId;
            }

            id = R.id.textViewAddressStreetAndHouse;
            TextView textViewAddressStreetAndHouse = ViewBindings.findChildViewById(rootView, id);
            if (textViewAddressStreetAndHouse == null) {
                break missingId;
            }

            id = R.id.textViewAddressWaitTime;
            TextView textViewAddressWaitTime = ViewBindings.findChildViewById(rootView, id);
            if (textViewAddressWaitTime == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root is not a LinearLayout, even when
            // every child was found.
            return new AddressItemBinding((LinearLayout) rootView, buttonAddressEdit,
                    buttonAddressRemove, imageViewAddressCheck, textViewAddressLocality,
                    textViewAddressNotAvailable, textViewAddressStreetAndHouse,
                    textViewAddressWaitTime);
        }
        // getResourceName returns the full package:id/entry name, so a missing edit button gives a
        // message that ends in id/buttonAddressEdit.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
