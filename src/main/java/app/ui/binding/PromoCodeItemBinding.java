/*
 * Binds one promo code item row, a LinearLayout root with a ProductPreviewSmall view and text
 * views for price, title and weight. bind resolves the four children in that order, with id
 * tracking the current lookup, and throws a NullPointerException with the first missing id's
 * resource name. Only when all four succeed does it cast the root and call the private
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.cynetro.mybox.presentation.views.ProductPreviewSmall;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.mybox.app.R;

public final class PromoCodeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProductPreviewSmall productPreview;

  @NonNull
  public final TextView textViewPromocodeItemPrice;

  @NonNull
  public final TextView textViewPromocodeItemTitle;

  @NonNull
  public final TextView textViewPromocodeItemWeight;

  private PromoCodeItemBinding(@NonNull LinearLayout rootView,
      @NonNull ProductPreviewSmall productPreview, @NonNull TextView textViewPromocodeItemPrice,
      @NonNull TextView textViewPromocodeItemTitle,
      @NonNull TextView textViewPromocodeItemWeight) {
    this.rootView = rootView;
    this.productPreview = productPreview;
    this.textViewPromocodeItemPrice = textViewPromocodeItemPrice;
    this.textViewPromocodeItemTitle = textViewPromocodeItemTitle;
    this.textViewPromocodeItemWeight = textViewPromocodeItemWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoCodeItemBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that is missing.
    int id;
    missingId: {
      id = R.id.productPreview;
      // The generic lookup takes ProductPreviewSmall from the variable type. A view with this id
      // but another type fails with ClassCastException, not the missing-view error.
      ProductPreviewSmall productPreview = ViewBindings.findChildViewById(rootView, id);
      if (productPreview == null) {
        break missingId;
      }

      id = R.id.textViewPromocodeItemPrice;
      TextView textViewPromocodeItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPromocodeItemPrice == null) {
        break missingId;
      }

      id = R.id.textViewPromocodeItemTitle;
      TextView textViewPromocodeItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPromocodeItemTitle == null) {
        break missingId;
      }

      id = R.id.textViewPromocodeItemWeight;
      TextView textViewPromocodeItemWeight = ViewBindings.findChildViewById(rootView, id);
      if (textViewPromocodeItemWeight == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children are found.
      return new PromoCodeItemBinding((LinearLayout) rootView, productPreview,
          textViewPromocodeItemPrice, textViewPromocodeItemTitle, textViewPromocodeItemWeight);
    }
    // Example: a row lacking the weight view reaches this line with id equal to
    // R.id.textViewPromocodeItemWeight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
