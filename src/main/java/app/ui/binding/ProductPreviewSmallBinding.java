/*
 * Inflates and binds the view_product_preview_small layout, a MaterialCardView root holding one
 * image view. inflate creates the layout and passes its root to bind. bind exposes the root both
 * through getRoot and as cardView, and then requires the imageViewProductPreview child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.mybox.app.R;

public final class ProductPreviewSmallBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView imageProductPreview;

  private ProductPreviewSmallBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull ImageView imageProductPreview) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageProductPreview = imageProductPreview;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductPreviewSmallBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    int resource = R.layout.view_product_preview_small;
    // Inflating without attaching means the returned view is the card root itself rather than the
    // parent. A given parent still supplies layout params.
    View root = inflater.inflate(resource, parent, false);
    // A true flag with a null parent fails with a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductPreviewSmallBinding bind(@NonNull View rootView) {
    // The root view itself is also exposed as the card view.
    MaterialCardView cardView = (MaterialCardView) rootView;

    // The cast to MaterialCardView above runs before the lookup, so a root of another class fails
    // with a ClassCastException even when the image view exists.
    int id;
    missingId: {
      id = R.id.imageViewProductPreview;
      ImageView imageProductPreview = ViewBindings.findChildViewById(rootView, id);
      if (imageProductPreview == null) {
        break missingId;
      }

      return new ProductPreviewSmallBinding((MaterialCardView) rootView, cardView,
          imageProductPreview);
    }
    // Reached only when imageViewProductPreview is absent. Its full resource name is put into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
