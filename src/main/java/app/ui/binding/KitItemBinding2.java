/*
 * Binds a kit item rooted in a LinearLayout to its cart button, content container, product
 * preview, and title and weight texts. bind resolves these five children one after another under
 * the root and fails with the resource name of the first absent one. Otherwise it wraps them with
 * the root in a holder whose fields are all final.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ru.cynetro.mybox.presentation.views.CartButton2;
import ru.cynetro.mybox.presentation.views.ProductPreviewSmall;
import ru.mybox.app.R;

public final class KitItemBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CartButton2 cartButton;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ProductPreviewSmall productPreview;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView weightText;

  /**
   * Private, so instances come only from bind, which passes only lookups that returned non-null.
   */
  private KitItemBinding2(@NonNull LinearLayout rootView, @NonNull CartButton2 cartButton,
      @NonNull LinearLayout contentContainer, @NonNull ProductPreviewSmall productPreview,
      @NonNull TextView titleText, @NonNull TextView weightText) {
    this.rootView = rootView;
    this.cartButton = cartButton;
    this.contentContainer = contentContainer;
    this.productPreview = productPreview;
    this.titleText = titleText;
    this.weightText = weightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KitItemBinding2 bind(@NonNull View rootView) {
    // If cartButton is present but containerKitItemContent is not, id still holds
    // containerKitItemContent when the block is left, and the exception message is the fixed
    // prefix followed by that full resource name.
    int id;
    missingId: {
      id = R.id.cartButton;
      CartButton2 cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.containerKitItemContent;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.productPreviewKitItem;
      ProductPreviewSmall productPreview = ViewBindings.findChildViewById(rootView, id);
      if (productPreview == null) {
        break missingId;
      }

      id = R.id.textViewKitItemTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.textViewKitItemWeight;
      TextView weightText = ViewBindings.findChildViewById(rootView, id);
      if (weightText == null) {
        break missingId;
      }

      // contentContainer is a separate child found by id, not the root, even though both are
      // LinearLayouts.
      return new KitItemBinding2((LinearLayout) rootView, cartButton, contentContainer,
          productPreview, titleText, weightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
