/*
 * Binds the error state of a promo code entry, rooted in a ConstraintLayout: a remove button and
 * text views for the error code and the message. bind resolves the three children in that order.
 * It either returns a holder with the cast root or throws a NullPointerException naming the first
 * ID it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.mybox.app.R;

public final class PromoCodeErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton promoCodeRemoveButton;

  @NonNull
  public final TextView promoCodeErrorCodeText;

  @NonNull
  public final TextView promoCodeErrorMessageText;

  private PromoCodeErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton promoCodeRemoveButton, @NonNull TextView promoCodeErrorCodeText,
      @NonNull TextView promoCodeErrorMessageText) {
    this.rootView = rootView;
    this.promoCodeRemoveButton = promoCodeRemoveButton;
    this.promoCodeErrorCodeText = promoCodeErrorCodeText;
    this.promoCodeErrorMessageText = promoCodeErrorMessageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoCodeErrorBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      // findChildViewById is generic, so the declared variable sets the result's type. If a view
      // with this ID exists but is not an ImageButton, the assignment throws ClassCastException
      // instead of reaching the null check.
      id = R.id.imageButtonPromoCodeErrorRemove;
      ImageButton promoCodeRemoveButton = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeRemoveButton == null) {
        break missingId;
      }

      id = R.id.textViewPromoCodeErrorCode;
      TextView promoCodeErrorCodeText = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeErrorCodeText == null) {
        break missingId;
      }

      id = R.id.textViewPromoCodeErrorMessage;
      TextView promoCodeErrorMessageText = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeErrorMessageText == null) {
        break missingId;
      }

      // All three children are non-null here; the cast still throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new PromoCodeErrorBinding((ConstraintLayout) rootView, promoCodeRemoveButton,
          promoCodeErrorCodeText, promoCodeErrorMessageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
