/*
 * Binds a cart product row rooted in a LinearLayout: a CartButton2, an inner LinearLayout, a
 * ProductPreview, two TextViews and a nested binding built over one more child. bind finds the
 * five plain views first, then the overlay view. It wraps that view in its own binding and only
 * then constructs this object, throwing on the first id that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.mybox.presentation.views.CartButton2;
import ru.cynetro.mybox.presentation.views.ProductPreview;
import ru.mybox.app.R;

public final class CartProductItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CartButton2 buttonCart;

  @NonNull
  public final LinearLayout containerProductItemContent;

  @NonNull
  public final ProductPreview productPreview;

  @NonNull
  public final TextView textViewProductCountAndWeight;

  @NonNull
  public final TextView textViewProductTitle;

  /**
   * This is a nested binding, not a view. It wraps the view found under
   * R.id.viewProductDisabled, so the field name differs from the id.
   */
  @NonNull
  public final LinearRootBinding productDisabledOverlay;

  /**
   * Private; it receives the nested binding already built, so construction itself never searches
   * for views.
   */
  private CartProductItemBinding(@NonNull LinearLayout rootView,
      @NonNull CartButton2 buttonCart,
      @NonNull LinearLayout containerProductItemContent,
      @NonNull ProductPreview productPreview,
      @NonNull TextView textViewProductCountAndWeight,
      @NonNull TextView textViewProductTitle,
      @NonNull LinearRootBinding productDisabledOverlay) {
    this.rootView = rootView;
    this.buttonCart = buttonCart;
    this.containerProductItemContent = containerProductItemContent;
    this.productPreview = productPreview;
    this.textViewProductCountAndWeight = textViewProductCountAndWeight;
    this.textViewProductTitle = textViewProductTitle;
    this.productDisabledOverlay = productDisabledOverlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The id of each child is stored before its lookup, so the exception after the block can name
   * whichever one was missing first in this order.
   */
  @NonNull
  public static CartProductItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonCart;
      CartButton2 buttonCart = ViewBindings.findChildViewById(rootView, id);
      if (buttonCart == null) {
        break missingId;
      }

      id = R.id.containerProductItemContent;
      LinearLayout containerProductItemContent = ViewBindings.findChildViewById(rootView, id);
      if (containerProductItemContent == null) {
        break missingId;
      }

      id = R.id.productPreview;
      ProductPreview productPreview = ViewBindings.findChildViewById(rootView, id);
      if (productPreview == null) {
        break missingId;
      }

      id = R.id.textViewProductCountAndWeight;
      TextView textViewProductCountAndWeight = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductCountAndWeight == null) {
        break missingId;
      }

      id = R.id.textViewProductTitle;
      TextView textViewProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductTitle == null) {
        break missingId;
      }

      id = R.id.viewProductDisabled;
      // Looked up as a plain View because only the nested binding uses it directly; a missing
      // viewProductDisabled is reported by this method's own message before LinearRootBinding.bind
      // is ever called.
      View viewProductDisabled = ViewBindings.findChildViewById(rootView, id);
      if (viewProductDisabled == null) {
        break missingId;
      }
      LinearRootBinding productDisabledOverlay = LinearRootBinding.bind(viewProductDisabled);

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new CartProductItemBinding((LinearLayout) rootView, buttonCart,
          containerProductItemContent, productPreview, textViewProductCountAndWeight,
          textViewProductTitle, productDisabledOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
