/*
 * Binds a composition item row: a switch icon plus three text views for price, title and weight,
 * inside a LinearLayout. The only entry point is bind. It takes the row's already inflated root,
 * finds the four children by id, and throws on the first one it cannot find. Otherwise it wraps
 * them in a new instance whose public final fields the caller then uses.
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

public final class CompositionItemBinding3 implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView iconSwitch;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView weightText;

    private CompositionItemBinding3(
            @NonNull LinearLayout root,
            @NonNull ImageView iconSwitch,
            @NonNull TextView priceText,
            @NonNull TextView titleText,
            @NonNull TextView weightText
    ) {
        this.root = root;
        this.iconSwitch = iconSwitch;
        this.priceText = priceText;
        this.titleText = titleText;
        this.weightText = weightText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * view has to be the row's root LinearLayout; any other root type makes the final cast throw
     * ClassCastException. The icon is checked first, then price, title and weight, which decides
     * which id the NullPointerException message names when several are absent.
     */
    @NonNull
    public static CompositionItemBinding3 bind(@NonNull final View view) {
        final ImageView iconSwitch = ViewBindings.findChildViewById(view, R.id.imageViewCompositionItemSwitch);
        if (iconSwitch == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imageViewCompositionItemSwitch)));
        }
        final TextView priceText = ViewBindings.findChildViewById(view, R.id.textViewCompositionItemPrice);
        if (priceText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.textViewCompositionItemPrice)));
        }
        final TextView titleText = ViewBindings.findChildViewById(view, R.id.textViewCompositionItemTitle);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.textViewCompositionItemTitle)));
        }
        final TextView weightText = ViewBindings.findChildViewById(view, R.id.textViewCompositionItemWeight);
        if (weightText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.textViewCompositionItemWeight)));
        }
        // The instance is built only after all four null checks pass, so none of its fields is
        // ever null.
        return new CompositionItemBinding3((LinearLayout) view, iconSwitch, priceText, titleText, weightText);
    }
}
