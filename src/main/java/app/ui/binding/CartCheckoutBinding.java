package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

/**
 * Holds the views of a checkout layout whose root is a CoordinatorLayout. Every public field is
 * final and non-null once bind returns, because bind refuses to build an instance while any of
 * them is missing.
 */
public final class CartCheckoutBinding implements j1.a_2 {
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

  /**
   * Private, so bind is the only way to get an instance, and every argument has already been
   * checked against null.
   */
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

  @NonNull
  public static CartCheckoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order. When several views are absent, the message names the earliest
    // one here. Reordering these steps changes which id gets reported, not whether binding fails.
    missingId: {
      // Each step writes id before its lookup, so after a break id still holds the id whose result
      // was null.
      id = R.ViewIds.actionsContainer;
      LinearLayout actionsContainer = (LinearLayout) j1.b_2.a(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.ViewIds.buttonCheckout;
      ProgressButton buttonCheckout = (ProgressButton) j1.b_2.a(rootView, id);
      if (buttonCheckout == null) {
        break missingId;
      }

      id = R.ViewIds.cartAddressGroupView;
      CartAddressGroupView2 cartAddressGroupView = (CartAddressGroupView2) j1.b_2.a(rootView, id);
      if (cartAddressGroupView == null) {
        break missingId;
      }

      id = R.ViewIds.cartAmountGroupView;
      CartAmountGroupView cartAmountGroupView = (CartAmountGroupView) j1.b_2.a(rootView, id);
      if (cartAmountGroupView == null) {
        break missingId;
      }

      id = R.ViewIds.cartCommentGroupView;
      CartCommentGroupView cartCommentGroupView = (CartCommentGroupView) j1.b_2.a(rootView, id);
      if (cartCommentGroupView == null) {
        break missingId;
      }

      id = R.ViewIds.cartDatetimeGroupView;
      CartDatetimeGroupView2 cartDatetimeGroupView = (CartDatetimeGroupView2) j1.b_2.a(rootView, id);
      if (cartDatetimeGroupView == null) {
        break missingId;
      }

      id = R.ViewIds.cartPaymentGroupView;
      CartPaymentGroupView cartPaymentGroupView = (CartPaymentGroupView) j1.b_2.a(rootView, id);
      if (cartPaymentGroupView == null) {
        break missingId;
      }

      id = R.ViewIds.cartReceiveReceiptsGroupView;
      LinearLayout cartReceiveReceiptsGroupView = (LinearLayout) j1.b_2.a(rootView, id);
      if (cartReceiveReceiptsGroupView == null) {
        break missingId;
      }

      id = R.ViewIds.contentCheckout;
      LinearLayout contentCheckout = (LinearLayout) j1.b_2.a(rootView, id);
      if (contentCheckout == null) {
        break missingId;
      }

      id = R.ViewIds.scrollView;
      NestedScrollView scrollView = (NestedScrollView) j1.b_2.a(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.ViewIds.switchCartReceiveReceipts;
      SwitchCompat switchCartReceiveReceipts = (SwitchCompat) j1.b_2.a(rootView, id);
      if (switchCartReceiveReceipts == null) {
        break missingId;
      }

      id = R.ViewIds.textViewBottomNotification;
      TextView textViewBottomNotification = (TextView) j1.b_2.a(rootView, id);
      if (textViewBottomNotification == null) {
        break missingId;
      }

      // The root is cast only after all twelve children were found. A root of another type fails
      // here with ClassCastException rather than the missing-view message.
      return new CartCheckoutBinding((CoordinatorLayout) rootView, actionsContainer, buttonCheckout,
          cartAddressGroupView, cartAmountGroupView, cartCommentGroupView, cartDatetimeGroupView,
          cartPaymentGroupView, cartReceiveReceiptsGroupView, contentCheckout, scrollView,
          switchCartReceiveReceipts, textViewBottomNotification);
    }
    // Turns the numeric id into its resource name so the message is readable. Callers get a
    // NullPointerException, not a resource or state exception, for an absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
