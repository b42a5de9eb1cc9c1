/*
 * Wraps a FrameLayout root and its single CartButton child. bind looks up buttonCart and throws a
 * NullPointerException naming that id if it is absent. Otherwise it casts the root and returns the
 * pair.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import ru.cynetro.mybox.presentation.views.CartButton;
import ru.mybox.app.R;

public final class CartButtonBinding5 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CartButton cartButton;

  private CartButtonBinding5(@NonNull FrameLayout rootView, @NonNull CartButton cartButton) {
    this.rootView = rootView;
    this.cartButton = cartButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartButtonBinding5 bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the labeled block either reaches the return or breaks with id set to
    // buttonCart.
    missingId: {
      CartButton cartButton = ViewBindings.findChildViewById(rootView, R.id.buttonCart);
      if (cartButton == null) {
        id = R.id.buttonCart;
        break missingId;
      }

      // The FrameLayout cast follows the child lookup, so a missing button is reported before a
      // root of the wrong type.
      return new CartButtonBinding5((FrameLayout) rootView, cartButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
