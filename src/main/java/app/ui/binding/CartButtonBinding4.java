/*
 * Wraps a FrameLayout root and the cart button found inside it, so callers reach both through
 * fields instead of repeated lookups. The private constructor leaves bind as the only way to build
 * one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import ru.cynetro.mybox.presentation.views.CartButton3;
import ru.mybox.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CartButtonBinding4 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CartButton3 cartButton;

  private CartButtonBinding4(@NonNull FrameLayout rootView, @NonNull CartButton3 cartButton) {
    this.rootView = rootView;
    this.cartButton = cartButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartButtonBinding4 bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the return while id still holds the
    // identifier that was not found.
    missingId: {
      id = R.id.buttonCart;
      CartButton3 cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      return new CartButtonBinding4((FrameLayout) rootView, cartButton);
    }
    // Turns the numeric id into its resource name, so the exception tells which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
