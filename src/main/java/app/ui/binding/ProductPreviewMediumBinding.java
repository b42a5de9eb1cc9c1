/*
 * Gives typed access to the view_product_preview_medium layout, whose root is a MaterialCardView.
 * inflate builds the layout and calls bind. bind exposes the root twice, as the private rootView
 * and as the public card field, and looks up one required ImageView below it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import ru.mybox.app.R;

public final class ProductPreviewMediumBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView imageViewProductPreview;

  private ProductPreviewMediumBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView card, @NonNull ImageView imageViewProductPreview) {
    this.rootView = rootView;
    this.card = card;
    this.imageViewProductPreview = imageViewProductPreview;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductPreviewMediumBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent's layout params apply. The addView below
    // does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_product_preview_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductPreviewMediumBinding bind(@NonNull View rootView) {
    // The card is the root itself rather than a lookup result, because findChildViewById only
    // searches below the root. The cast throws ClassCastException if the root is not a
    // MaterialCardView, before any lookup runs.
    MaterialCardView card = (MaterialCardView) rootView;

    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageViewProductPreview;
      ImageView imageViewProductPreview = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProductPreview == null) {
        break missingId;
      }

      return new ProductPreviewMediumBinding((MaterialCardView) rootView, card,
          imageViewProductPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
