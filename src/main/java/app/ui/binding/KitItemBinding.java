/*
 * Binds one kit item row rooted in a LinearLayout: a nested content container, a small product
 * preview, and text views for count, title and weight. bind searches for the five children in a
 * fixed order. When each is found it returns a holder with all of them; otherwise it throws a
 * NullPointerException naming the first ID it failed on.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ru.cynetro.mybox.presentation.views.ProductPreviewSmall;
import ru.mybox.app.R;

public final class KitItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found below the root, so it is a different object from rootView even though
   * both have the same type.
   */
  @NonNull
  public final LinearLayout kitItemContent;

  @NonNull
  public final ProductPreviewSmall kitItemPreview;

  @NonNull
  public final TextView kitItemCountText;

  @NonNull
  public final TextView kitItemTitleText;

  @NonNull
  public final TextView kitItemWeightText;

  private KitItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout kitItemContent,
      @NonNull ProductPreviewSmall kitItemPreview, @NonNull TextView kitItemCountText,
      @NonNull TextView kitItemTitleText, @NonNull TextView kitItemWeightText) {
    this.rootView = rootView;
    this.kitItemContent = kitItemContent;
    this.kitItemPreview = kitItemPreview;
    this.kitItemCountText = kitItemCountText;
    this.kitItemTitleText = kitItemTitleText;
    this.kitItemWeightText = kitItemWeightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KitItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error message.
    int id;
    // Lookups run in the order content, preview, count, title, weight. If the preview and the
    // weight text are both missing, id still holds the preview's ID at the break, so only the
    // preview appears in the message.
    missingId: {
      id = R.id.containerKitItemContent;
      LinearLayout kitItemContent = ViewBindings.findChildViewById(rootView, id);
      if (kitItemContent == null) {
        break missingId;
      }

      id = R.id.productPreviewKitItem;
      ProductPreviewSmall kitItemPreview = ViewBindings.findChildViewById(rootView, id);
      if (kitItemPreview == null) {
        break missingId;
      }

      id = R.id.textViewKitItemCount;
      TextView kitItemCountText = ViewBindings.findChildViewById(rootView, id);
      if (kitItemCountText == null) {
        break missingId;
      }

      id = R.id.textViewKitItemTitle;
      TextView kitItemTitleText = ViewBindings.findChildViewById(rootView, id);
      if (kitItemTitleText == null) {
        break missingId;
      }

      id = R.id.textViewKitItemWeight;
      TextView kitItemWeightText = ViewBindings.findChildViewById(rootView, id);
      if (kitItemWeightText == null) {
        break missingId;
      }

      // The root is cast last: if it is not a LinearLayout, this throws ClassCastException even
      // though all five children were found.
      return new KitItemBinding((LinearLayout) rootView, kitItemContent, kitItemPreview, kitItemCountText, kitItemTitleText, kitItemWeightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
