/*
 * Holds typed references to every view of a cart payment section: an edit button, five cash chips
 * in a chip group, a selected-method display built around a ViewFlipper, an icon, several text
 * views and an online-only hint. inflate creates the layout and hands it to bind. bind looks up
 * each child by id in a fixed order and either returns a complete binding or throws on the first
 * one missing. Instances are created only through these two static methods.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mybox.app.R;

public final class CartGroupPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton paymentEditButton;

  /**
   * The five chips and cashChipGroup are separate fields, and this class keeps no link between the
   * chips and the group; each is found on its own by id.
   */
  @NonNull
  public final Chip cashChip1000;

  @NonNull
  public final Chip cashChip2000;

  @NonNull
  public final Chip cashChip500;

  @NonNull
  public final Chip cashChip5000;

  @NonNull
  public final Chip cashChipNoChange;

  @NonNull
  public final ChipGroup cashChipGroup;

  @NonNull
  public final ImageView gpayIcon;

  @NonNull
  public final TextView onlyOnlineHint;

  @NonNull
  public final TextView paymentGroupTitle;

  @NonNull
  public final TextView paymentMethodCardNumber;

  @NonNull
  public final TextView paymentMethodCardTitle;

  @NonNull
  public final TextView paymentMethodTitle;

  /**
   * As a ViewFlipper it shows one child at a time, and callers choose which child through the
   * flipper's displayed-child setting.
   */
  @NonNull
  public final ViewFlipper paymentMethodView;

  private CartGroupPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton paymentEditButton, @NonNull Chip cashChip1000,
      @NonNull Chip cashChip2000, @NonNull Chip cashChip500, @NonNull Chip cashChip5000,
      @NonNull Chip cashChipNoChange, @NonNull ChipGroup cashChipGroup,
      @NonNull ImageView gpayIcon, @NonNull TextView onlyOnlineHint,
      @NonNull TextView paymentGroupTitle, @NonNull TextView paymentMethodCardNumber,
      @NonNull TextView paymentMethodCardTitle, @NonNull TextView paymentMethodTitle,
      @NonNull ViewFlipper paymentMethodView) {
    this.rootView = rootView;
    this.paymentEditButton = paymentEditButton;
    this.cashChip1000 = cashChip1000;
    this.cashChip2000 = cashChip2000;
    this.cashChip500 = cashChip500;
    this.cashChip5000 = cashChip5000;
    this.cashChipNoChange = cashChipNoChange;
    this.cashChipGroup = cashChipGroup;
    this.gpayIcon = gpayIcon;
    this.onlyOnlineHint = onlyOnlineHint;
    this.paymentGroupTitle = paymentGroupTitle;
    this.paymentMethodCardNumber = paymentMethodCardNumber;
    this.paymentMethodCardTitle = paymentMethodCardTitle;
    this.paymentMethodTitle = paymentMethodTitle;
    this.paymentMethodView = paymentMethodView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Always inflates with attachToParent false and, if asked, adds the root to the parent
   * afterwards. Passing parent still lets the inflater build layout params for the root. When
   * attachToParent is true, parent must not be null, because addView is called on it directly.
   */
  @NonNull
  public static CartGroupPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_cart_group_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws only once the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static CartGroupPaymentBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its last value survives the break and names the
    // view that failed.
    int id;
    missingId: {
      // Lookups run in this order, and only the first missing id is reported. For example, if both
      // chipCash500 and chipGroupCash are absent, the message names chipCash500 because its check
      // comes first.
      id = R.id.buttonPaymentMethodEdit;
      ImageButton paymentEditButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentEditButton == null) {
        break missingId;
      }

      id = R.id.chipCash1000;
      Chip cashChip1000 = ViewBindings.findChildViewById(rootView, id);
      if (cashChip1000 == null) {
        break missingId;
      }

      id = R.id.chipCash2000;
      Chip cashChip2000 = ViewBindings.findChildViewById(rootView, id);
      if (cashChip2000 == null) {
        break missingId;
      }

      id = R.id.chipCash500;
      Chip cashChip500 = ViewBindings.findChildViewById(rootView, id);
      if (cashChip500 == null) {
        break missingId;
      }

      id = R.id.chipCash5000;
      Chip cashChip5000 = ViewBindings.findChildViewById(rootView, id);
      if (cashChip5000 == null) {
        break missingId;
      }

      id = R.id.chipCashNoChange;
      Chip cashChipNoChange = ViewBindings.findChildViewById(rootView, id);
      if (cashChipNoChange == null) {
        break missingId;
      }

      id = R.id.chipGroupCash;
      ChipGroup cashChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (cashChipGroup == null) {
        break missingId;
      }

      id = R.id.imageViewSelectedPaymentMethodGPay;
      ImageView gpayIcon = ViewBindings.findChildViewById(rootView, id);
      if (gpayIcon == null) {
        break missingId;
      }

      id = R.id.textViewOnlyOnlinePaymentsHint;
      TextView onlyOnlineHint = ViewBindings.findChildViewById(rootView, id);
      if (onlyOnlineHint == null) {
        break missingId;
      }

      id = R.id.textViewPaymentGroupTitle;
      TextView paymentGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentGroupTitle == null) {
        break missingId;
      }

      id = R.id.textViewSelectedPaymentMethodCardNumber;
      TextView paymentMethodCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodCardNumber == null) {
        break missingId;
      }

      id = R.id.textViewSelectedPaymentMethodCardTitle;
      TextView paymentMethodCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodCardTitle == null) {
        break missingId;
      }

      id = R.id.textViewSelectedPaymentMethodTitle;
      TextView paymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTitle == null) {
        break missingId;
      }

      id = R.id.viewFlipperSelectedPaymentMethod;
      ViewFlipper paymentMethodView = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child has been found. A root of
      // another type therefore fails with ClassCastException rather than with the missing-view
      // message.
      return new CartGroupPaymentBinding((ConstraintLayout) rootView, paymentEditButton,
          cashChip1000, cashChip2000, cashChip500, cashChip5000, cashChipNoChange, cashChipGroup,
          gpayIcon, onlyOnlineHint, paymentGroupTitle, paymentMethodCardNumber,
          paymentMethodCardTitle, paymentMethodTitle, paymentMethodView);
    }
    // Uses the id's resource name instead of its integer value, so the message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
