/*
 * Binds a cart quantity control under a FrameLayout root: minus and plus buttons, two LinearLayout
 * panels, a count text, and total count and total sum texts. inflate builds the layout from its
 * resource and hands the root to bind, which looks up each of the seven children by id in a fixed
 * order. bind either returns a holder with all seven references or throws an exception naming the
 * first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mybox.app.R;

public final class CartButtonBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton minusButton;

    @NonNull
    public final ImageButton plusButton;

    /**
     * Panel found under id state1; stateTwo below comes from state2. Nothing here sets their
     * visibility.
     */
    @NonNull
    public final LinearLayout stateOne;

    @NonNull
    public final LinearLayout stateTwo;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView totalCountText;

    @NonNull
    public final TextView totalSumText;

    private CartButtonBinding(@NonNull FrameLayout rootView, @NonNull ImageButton minusButton,
            @NonNull ImageButton plusButton, @NonNull LinearLayout stateOne,
            @NonNull LinearLayout stateTwo, @NonNull TextView countText,
            @NonNull TextView totalCountText, @NonNull TextView totalSumText) {
        this.rootView = rootView;
        this.minusButton = minusButton;
        this.plusButton = plusButton;
        this.stateOne = stateOne;
        this.stateTwo = stateTwo;
        this.countText = countText;
        this.totalCountText = totalCountText;
        this.totalSumText = totalSumText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CartButtonBinding bind(@NonNull View rootView) {
        // Stops at the first missing view, leaving its id for the error message.
        int id;
        missingId: {
            // The lookup order decides which id the exception reports: with several views absent,
            // the earliest one in this sequence, starting with the minus button, is named.
            id = R.id.buttonMinus;
            ImageButton minusButton = ViewBindings.findChildViewById(rootView, id);
            if (minusButton == null) {
                break missingId;
            }

            id = R.id.buttonPlus;
            ImageButton plusButton = ViewBindings.findChildViewById(rootView, id);
            if (plusButton == null) {
                break missingId;
            }

            id = R.id.state1;
            LinearLayout stateOne = ViewBindings.findChildViewById(rootView, id);
            if (stateOne == null) {
                break missingId;
            }

            id = R.id.state2;
            LinearLayout stateTwo = ViewBindings.findChildViewById(rootView, id);
            if (stateTwo == null) {
                break missingId;
            }

            id = R.id.textViewCount;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.textViewTotalCount;
            TextView totalCountText = ViewBindings.findChildViewById(rootView, id);
            if (totalCountText == null) {
                break missingId;
            }

            id = R.id.textViewTotalSum;
            TextView totalSumText = ViewBindings.findChildViewById(rootView, id);
            if (totalSumText == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed; the FrameLayout cast is the last check
            // and throws ClassCastException for any other root type.
            return new CartButtonBinding((FrameLayout) rootView, minusButton, plusButton, stateOne, stateTwo, countText, totalCountText, totalSumText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CartButtonBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached, using parent only for its layout params, then added here;
        // with attachToParent true, a null parent fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.view_cart_button_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so a missing child still throws even though the
        // view may already sit in parent.
        return bind(root);
    }
}
