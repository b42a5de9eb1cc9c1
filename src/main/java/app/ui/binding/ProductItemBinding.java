/*
 * Binds one product entry laid out in a LinearLayout: a CartButton2, a ProductPreviewMedium and
 * two TextViews for title and weight. bind looks these up in that order and throws for the first
 * absent id, so a caller gets either all four children or an exception. This class has no inflate
 * method and expects an already created root view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.cynetro.mybox.presentation.views.CartButton2;
import ru.cynetro.mybox.presentation.views.ProductPreviewMedium;
import ru.mybox.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CartButton2 cartButton;

  @NonNull
  public final ProductPreviewMedium productPreview;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final TextView productWeight;

  private ProductItemBinding(@NonNull LinearLayout rootView, @NonNull CartButton2 cartButton,
      @NonNull ProductPreviewMedium productPreview, @NonNull TextView productTitle,
      @NonNull TextView productWeight) {
    this.rootView = rootView;
    this.cartButton = cartButton;
    this.productPreview = productPreview;
    this.productTitle = productTitle;
    this.productWeight = productWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Uses the same R.id.buttonCart as CartButtonBinding4 but expects a CartButton2 here. Each
      // binding searches only under its own root, so the shared id does not clash as long as the
      // roots differ.
      id = R.id.buttonCart;
      CartButton2 cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.productPreview;
      ProductPreviewMedium productPreview = ViewBindings.findChildViewById(rootView, id);
      if (productPreview == null) {
        break missingId;
      }

      id = R.id.textViewProductTitle;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.textViewProductWeight;
      TextView productWeight = ViewBindings.findChildViewById(rootView, id);
      if (productWeight == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null, and only here is the root cast to
      // LinearLayout.
      return new ProductItemBinding((LinearLayout) rootView, cartButton, productPreview,
          productTitle, productWeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
