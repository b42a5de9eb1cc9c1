/*
 * Binds a CoordinatorLayout root to twelve required child views, among them the cart group views,
 * a ProgressButton, a NestedScrollView and a SwitchCompat. There is no inflate method, so a caller
 * inflates the layout itself and passes its root to bind, the only way to construct an instance.
 * bind either returns an instance with every field set or throws NullPointerException naming the
 * first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import ru.cynetro.mybox.presentation.features.cart.views.CartAddressGroupView2;
import ru.cynetro.mybox.presentation.features.cart.views.CartAmountGroupView;
import ru.cynetro.mybox.presentation.features.cart.views.CartCommentGroupView;
import ru.cynetro.mybox.presentation.features.cart.views.CartDatetimeGroupView2;
import ru.cynetro.mybox.presentation.features.cart.views.CartPaymentGroupView;
import ru.cynetro.mybox.presentation.views.ProgressButton;
import ru.mybox.app.R;

public final class CartCheckoutBinding implements ViewBinding {
  /**
   * The root type is CoordinatorLayout, and getRoot returns it with that narrowed type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final ProgressButton buttonCheckout;

  @NonNull
  public final CartAddressGroupView2 cartAddressGroupView;

  @NonNull
  public final CartAmountGroupView cartAmountGroupView;

  @NonNull
  public final CartCommentGroupView cartCommentGroupView;

  @NonNull
  public final CartDatetimeGroupView2 cartDatetimeGroupView;

  @NonNull
  public final CartPaymentGroupView cartPaymentGroupView;

  @NonNull
  public final LinearLayout cartReceiveReceiptsGroupView;

  @NonNull
  public final LinearLayout contentCheckout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwitchCompat switchCartReceiveReceipts;

  @NonNull
  public final TextView textViewBottomNotification;

  private CartCheckoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout actionsContainer, @NonNull ProgressButton buttonCheckout,
      @NonNull CartAddressGroupView2 cartAddressGroupView,
      @NonNull CartAmountGroupView cartAmountGroupView,
      @NonNull CartCommentGroupView cartCommentGroupView,
      @NonNull CartDatetimeGroupView2 cartDatetimeGroupView,
      @NonNull CartPaymentGroupView cartPaymentGroupView,
      @NonNull LinearLayout cartReceiveReceiptsGroupView, @NonNull LinearLayout contentCheckout,
      @NonNull NestedScrollView scrollView, @NonNull SwitchCompat switchCartReceiveReceipts,
      @NonNull TextView textViewBottomNotification) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.buttonCheckout = buttonCheckout;
    this.cartAddressGroupView = cartAddressGroupView;
    this.cartAmountGroupView = cartAmountGroupView;
    this.cartCommentGroupView = cartCommentGroupView;
    this.cartDatetimeGroupView = cartDatetimeGroupView;
    this.cartPaymentGroupView = cartPaymentGroupView;
    this.cartReceiveReceiptsGroupView = cartReceiveReceiptsGroupView;
    this.contentCheckout = contentCheckout;
    this.scrollView = scrollView;
    this.switchCartReceiveReceipts = switchCartReceiveReceipts;
    this.textViewBottomNotification = textViewBottomNotification;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Expects a root already inflated from the matching layout; nothing is inflated or attached
   * here.
   */
  @NonNull
  public static CartCheckoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.actionsContainer;
      // findChildViewById searches the whole subtree below rootView, so a view nested several
      // levels deep is found directly from the root without first going through its container.
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.buttonCheckout;
      // The generic lookup casts to the declared type on assignment. A view with this id that is
      // not a ProgressButton throws ClassCastException here instead of reaching the null check.
      ProgressButton buttonCheckout = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckout == null) {
        break missingId;
      }

      id = R.id.cartAddressGroupView;
      CartAddressGroupView2 cartAddressGroupView = ViewBindings.findChildViewById(rootView, id);
      if (cartAddressGroupView == null) {
        break missingId;
      }

      id = R.id.cartAmountGroupView;
      CartAmountGroupView cartAmountGroupView = ViewBindings.findChildViewById(rootView, id);
      if (cartAmountGroupView == null) {
        break missingId;
      }

      id = R.id.cartCommentGroupView;
      CartCommentGroupView cartCommentGroupView = ViewBindings.findChildViewById(rootView, id);
      if (cartCommentGroupView == null) {
        break missingId;
      }

      id = R.id.cartDatetimeGroupView;
      CartDatetimeGroupView2 cartDatetimeGroupView = ViewBindings.findChildViewById(rootView, id);
      if (cartDatetimeGroupView == null) {
        break missingId;
      }

      id = R.id.cartPaymentGroupView;
      CartPaymentGroupView cartPaymentGroupView = ViewBindings.findChildViewById(rootView, id);
      if (cartPaymentGroupView == null) {
        break missingId;
      }

      // The twelve lookups run in alphabetical order of id name. If both
      // cartReceiveReceiptsGroupView and textViewBottomNotification were missing, id stops at
      // R.id.cartReceiveReceiptsGroupView and only that one is reported.
      id = R.id.cartReceiveReceiptsGroupView;
      LinearLayout cartReceiveReceiptsGroupView = ViewBindings.findChildViewById(rootView, id);
      if (cartReceiveReceiptsGroupView == null) {
        break missingId;
      }

      id = R.id.contentCheckout;
      LinearLayout contentCheckout = ViewBindings.findChildViewById(rootView, id);
      if (contentCheckout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.switchCartReceiveReceipts;
      SwitchCompat switchCartReceiveReceipts = ViewBindings.findChildViewById(rootView, id);
      if (switchCartReceiveReceipts == null) {
        break missingId;
      }

      id = R.id.textViewBottomNotification;
      TextView textViewBottomNotification = ViewBindings.findChildViewById(rootView, id);
      if (textViewBottomNotification == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded. Casting rootView throws
      // ClassCastException if the layout root is not a CoordinatorLayout, and the constructor only
      // stores the references it is given.
      return new CartCheckoutBinding((CoordinatorLayout) rootView, actionsContainer, buttonCheckout,
          cartAddressGroupView, cartAmountGroupView, cartCommentGroupView, cartDatetimeGroupView,
          cartPaymentGroupView, cartReceiveReceiptsGroupView, contentCheckout, scrollView,
          switchCartReceiveReceipts, textViewBottomNotification);
    }
    // The message carries the resource name resolved from the failing id, for example the name of
    // R.id.actionsContainer when the very first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
