/*
 * Collects the card-entry screen's views into one object so callers reach each child through a
 * typed final field instead of repeated id lookups. The constructor is private, so bind is the
 * only way to get an instance. bind searches the given root for ten ids in a fixed order and
 * either passes all ten views on or throws at the first one that is absent. The root must itself
 * be a ConstraintLayout, which getRoot returns unchanged, and the caller must supply an already
 * inflated tree.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yandex.pay.core.ui.views.BindCardButton;
import com.yandex.pay.core.ui.views.CardNumberInput;
import com.yandex.pay.core.ui.views.CvnInput;
import com.yandex.pay.core.ui.views.ExpirationDateInput;
import com.yandex.pay.core.ui.views.HeaderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.mybox.app.R;

public final class BindCardBinding implements ViewBinding {
    /**
     * Held privately and returned by getRoot; it is the same object passed to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BindCardButton bindCardButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final CardNumberInput cardNumberInput;

    @NonNull
    public final Space firstSpace;

    @NonNull
    public final CvnInput cvnInput;

    @NonNull
    public final TextView hintView;

    @NonNull
    public final ExpirationDateInput expirationDateInput;

    @NonNull
    public final Space secondSpace;

    @NonNull
    public final HeaderView headerView;

    /**
     * Private, so an instance exists only after bind has found every view; no field is ever null.
     */
    private BindCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull BindCardButton bindCardButton, @NonNull LinearLayout contentLayout,
            @NonNull TextView titleView, @NonNull CardNumberInput cardNumberInput,
            @NonNull Space firstSpace, @NonNull CvnInput cvnInput, @NonNull TextView hintView,
            @NonNull ExpirationDateInput expirationDateInput, @NonNull Space secondSpace,
            @NonNull HeaderView headerView) {
        this.rootView = rootView;
        this.bindCardButton = bindCardButton;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.cardNumberInput = cardNumberInput;
        this.firstSpace = firstSpace;
        this.cvnInput = cvnInput;
        this.hintView = hintView;
        this.expirationDateInput = expirationDateInput;
        this.secondSpace = secondSpace;
        this.headerView = headerView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up each required child below rootView and stops at the first one missing. With both
     * cvnInput and headerView absent, the exception names cvnInput, which is checked sixth, and
     * never reaches headerView, which is checked last.
     */
    @NonNull
    public static BindCardBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        // The labelled block lets any failed lookup jump straight to the error code after it. The
        // only other way out of the block is the return, so reaching the lines after it always
        // means a view was missing.
        missingId: {
            id = R.id.bindCardButton;
            // findChildViewById yields null rather than throwing when no descendant carries the
            // id, and the null checks rely on that.
            BindCardButton bindCardButton = ViewBindings.findChildViewById(rootView, id);
            if (bindCardButton == null) {
                break missingId;
            }

            id = R.id.bindCardContent;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.bindCardTitle;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.cardNumberInput;
            CardNumberInput cardNumberInput = ViewBindings.findChildViewById(rootView, id);
            if (cardNumberInput == null) {
                break missingId;
            }

            id = R.id.bindCardFirstSpace;
            Space firstSpace = ViewBindings.findChildViewById(rootView, id);
            if (firstSpace == null) {
                break missingId;
            }

            id = R.id.cvnInput;
            CvnInput cvnInput = ViewBindings.findChildViewById(rootView, id);
            if (cvnInput == null) {
                break missingId;
            }

            id = R.id.bindCardHint;
            TextView hintView = ViewBindings.findChildViewById(rootView, id);
            if (hintView == null) {
                break missingId;
            }

            id = R.id.expirationDateInput;
            ExpirationDateInput expirationDateInput = ViewBindings.findChildViewById(rootView, id);
            if (expirationDateInput == null) {
                break missingId;
            }

            id = R.id.bindCardSecondSpace;
            Space secondSpace = ViewBindings.findChildViewById(rootView, id);
            if (secondSpace == null) {
                break missingId;
            }

            id = R.id.headerView;
            HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, even when
            // all ten children were found.
            return new BindCardBinding((ConstraintLayout) rootView, bindCardButton, contentLayout,
                    titleView, cardNumberInput, firstSpace, cvnInput, hintView, expirationDateInput,
                    secondSpace, headerView);
        }
        // getResourceName turns the integer id back into its package:type/entry name, so the
        // message points at the layout entry rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
