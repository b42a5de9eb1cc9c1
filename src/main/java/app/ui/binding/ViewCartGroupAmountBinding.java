/*
 * Collects the fifteen child views of the amount layout behind one LinearLayout root: two custom
 * bonus group views, a set of containers and seven text views. inflate turns the layout resource
 * into a view tree and passes its root to bind, while bind alone serves a root inflated elsewhere.
 * bind resolves each id in a fixed order and stops at the first one with no matching view,
 * throwing with that id's name. Only a full set produces an instance, and the private constructor
 * sets every final field once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.mybox.presentation.features.cart.views.CartAmountBonusesGroupView;
import ru.cynetro.mybox.presentation.features.cart.views.CartAmountBonusesGroupView2;
import ru.mybox.app.R;

public final class ViewCartGroupAmountBinding implements ViewBinding {
    /**
     * Private and typed as LinearLayout. This is the object bind received, and getRoot returns it
     * without a cast.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Both bonus group views are required fields. bind fails if either the first or the second id
     * is absent, so the layout must carry both.
     */
    @NonNull
    public final CartAmountBonusesGroupView cartAmountBonusesGroupView;

    @NonNull
    public final CartAmountBonusesGroupView2 cartAmountBonusesGroupView2;

    /**
     * Unlike the other containers, this one is a RelativeLayout, matching the local type used for
     * its lookup in bind. Changing the view class in the layout means changing both.
     */
    @NonNull
    public final RelativeLayout containerAmountDelivery;

    @NonNull
    public final LinearLayout containerAmountDetails;

    @NonNull
    public final LinearLayout containerAmountEat;

    @NonNull
    public final LinearLayout containerAmountSaving;

    @NonNull
    public final LinearLayout containerAmountTotal;

    @NonNull
    public final LinearLayout containerReceipt;

    /**
     * Seven required TextViews follow. Like every field here, each is non-null once bind returns.
     */
    @NonNull
    public final TextView textViewAmountDeliveryHint;

    @NonNull
    public final TextView textViewAmountDeliveryLabel;

    @NonNull
    public final TextView textViewAmountDeliveryPrice;

    @NonNull
    public final TextView textViewAmountEatPrice;

    @NonNull
    public final TextView textViewAmountOrderPrice;

    @NonNull
    public final TextView textViewAmountSavingPrice;

    @NonNull
    public final TextView textViewAmountTotalPrice;

    /**
     * Reachable only from bind, so each argument has already been checked for null. Arguments
     * arrive in the same alphabetical order that bind uses for its lookups.
     */
    private ViewCartGroupAmountBinding(@NonNull LinearLayout rootView,
            @NonNull CartAmountBonusesGroupView cartAmountBonusesGroupView,
            @NonNull CartAmountBonusesGroupView2 cartAmountBonusesGroupView2,
            @NonNull RelativeLayout containerAmountDelivery,
            @NonNull LinearLayout containerAmountDetails, @NonNull LinearLayout containerAmountEat,
            @NonNull LinearLayout containerAmountSaving, @NonNull LinearLayout containerAmountTotal,
            @NonNull LinearLayout containerReceipt, @NonNull TextView textViewAmountDeliveryHint,
            @NonNull TextView textViewAmountDeliveryLabel,
            @NonNull TextView textViewAmountDeliveryPrice, @NonNull TextView textViewAmountEatPrice,
            @NonNull TextView textViewAmountOrderPrice, @NonNull TextView textViewAmountSavingPrice,
            @NonNull TextView textViewAmountTotalPrice) {
        this.rootView = rootView;
        this.cartAmountBonusesGroupView = cartAmountBonusesGroupView;
        this.cartAmountBonusesGroupView2 = cartAmountBonusesGroupView2;
        this.containerAmountDelivery = containerAmountDelivery;
        this.containerAmountDetails = containerAmountDetails;
        this.containerAmountEat = containerAmountEat;
        this.containerAmountSaving = containerAmountSaving;
        this.containerAmountTotal = containerAmountTotal;
        this.containerReceipt = containerReceipt;
        this.textViewAmountDeliveryHint = textViewAmountDeliveryHint;
        this.textViewAmountDeliveryLabel = textViewAmountDeliveryLabel;
        this.textViewAmountDeliveryPrice = textViewAmountDeliveryPrice;
        this.textViewAmountEatPrice = textViewAmountEatPrice;
        this.textViewAmountOrderPrice = textViewAmountOrderPrice;
        this.textViewAmountSavingPrice = textViewAmountSavingPrice;
        this.textViewAmountTotalPrice = textViewAmountTotalPrice;
    }

    /**
     * Satisfies ViewBinding.getRoot with the narrower LinearLayout type.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * rootView has to be the LinearLayout at the top of this layout. Every lookup searches beneath
     * it, and the return statement casts it, throwing ClassCastException for any other root class
     * once all lookups have passed.
     */
    @NonNull
    public static ViewCartGroupAmountBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // A single labeled block serves all fifteen lookups, and a null from any of them breaks
        // out with id still holding that lookup's id. Because lookups run in order, if
        // containerReceipt and textViewAmountTotalPrice were both missing, the eighth lookup
        // breaks first and the message names containerReceipt.
        missingId: {
            id = R.id.cartAmountBonusesGroupView;
            // The generic result of findChildViewById is cast to the custom view class on
            // assignment. A view of a different class under this id therefore throws
            // ClassCastException rather than taking the null path.
            CartAmountBonusesGroupView cartAmountBonusesGroupView = ViewBindings.findChildViewById(rootView, id);
            if (cartAmountBonusesGroupView == null) {
                break missingId;
            }

            id = R.id.cartAmountBonusesGroupView2;
            CartAmountBonusesGroupView2 cartAmountBonusesGroupView2 = ViewBindings.findChildViewById(rootView, id);
            if (cartAmountBonusesGroupView2 == null) {
                break missingId;
            }

            id = R.id.containerAmountDelivery;
            // The local is typed RelativeLayout, so the layout must use that class, or a subclass
            // of it, for this id.
            RelativeLayout containerAmountDelivery = ViewBindings.findChildViewById(rootView, id);
            if (containerAmountDelivery == null) {
                break missingId;
            }

            id = R.id.containerAmountDetails;
            LinearLayout containerAmountDetails = ViewBindings.findChildViewById(rootView, id);
            if (containerAmountDetails == null) {
                break missingId;
            }

            id = R.id.containerAmountEat;
            LinearLayout containerAmountEat = ViewBindings.findChildViewById(rootView, id);
            if (containerAmountEat == null) {
                break missingId;
            }

            id = R.id.containerAmountSaving;
            LinearLayout containerAmountSaving = ViewBindings.findChildViewById(rootView, id);
            if (containerAmountSaving == null) {
                break missingId;
            }

            id = R.id.containerAmountTotal;
            LinearLayout containerAmountTotal = ViewBindings.findChildViewById(rootView, id);
            if (containerAmountTotal == null) {
                break missingId;
            }

            id = R.id.containerReceipt;
            LinearLayout containerReceipt = ViewBindings.findChildViewById(rootView, id);
            if (containerReceipt == null) {
                break missingId;
            }

            id = R.id.textViewAmountDeliveryHint;
            TextView textViewAmountDeliveryHint = ViewBindings.findChildViewById(rootView, id);
            if (textViewAmountDeliveryHint == null) {
                break missingId;
            }

            id = R.id.textViewAmountDeliveryLabel;
            TextView textViewAmountDeliveryLabel = ViewBindings.findChildViewById(rootView, id);
            if (textViewAmountDeliveryLabel == null) {
                break missingId;
            }

            id = R.id.textViewAmountDeliveryPrice;
            TextView textViewAmountDeliveryPrice = ViewBindings.findChildViewById(rootView, id);
            if (textViewAmountDeliveryPrice == null) {
                break missingId;
            }

            id = R.id.textViewAmountEatPrice;
            TextView textViewAmountEatPrice = ViewBindings.findChildViewById(rootView, id);
            if (textViewAmountEatPrice == null) {
                break missingId;
            }

            id = R.id.textViewAmountOrderPrice;
            TextView textViewAmountOrderPrice = ViewBindings.findChildViewById(rootView, id);
            if (textViewAmountOrderPrice == null) {
                break missingId;
            }

            id = R.id.textViewAmountSavingPrice;
            TextView textViewAmountSavingPrice = ViewBindings.findChildViewById(rootView, id);
            if (textViewAmountSavingPrice == null) {
                break missingId;
            }

            id = R.id.textViewAmountTotalPrice;
            TextView textViewAmountTotalPrice = ViewBindings.findChildViewById(rootView, id);
            if (textViewAmountTotalPrice == null) {
                break missingId;
            }

            // Reached only after all fifteen checks have passed. The root is cast here, not before
            // the lookups.
            return new ViewCartGroupAmountBinding((LinearLayout) rootView, cartAmountBonusesGroupView,
                    cartAmountBonusesGroupView2, containerAmountDelivery, containerAmountDetails,
                    containerAmountEat, containerAmountSaving, containerAmountTotal, containerReceipt,
                    textViewAmountDeliveryHint, textViewAmountDeliveryLabel, textViewAmountDeliveryPrice,
                    textViewAmountEatPrice, textViewAmountOrderPrice, textViewAmountSavingPrice,
                    textViewAmountTotalPrice);
        }
        // Only a break reaches this line. getResourceName maps the numeric id back to its
        // package:type/entry name, so the error identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so callers of bind and inflate see it only at runtime, when
        // the layout and these ids disagree.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent may be null only when attachToParent is false; otherwise the addView call below
     * fails.
     */
    @NonNull
    public static ViewCartGroupAmountBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the new root instead of parent, while
        // parent, if given, still supplies layout params. Attaching is left to the addView below.
        View root = inflater.inflate(R.layout.view_cart_group_amount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the inflated root in both cases, so any missing id surfaces here.
        return bind(root);
    }
}
