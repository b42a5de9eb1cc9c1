/*
 * Binds a FrameLayout root holding a single ImageView. inflate creates the layout from its
 * resource, optionally adds it to a parent, and hands it to bind, which finds the image by id and
 * returns the binding, or throws with the id's resource name when the image is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ru.mybox.app.R;

public final class SpecialMaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageViewMask;

  private SpecialMaskBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageViewMask) {
    this.rootView = rootView;
    this.imageViewMask = imageViewMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast to FrameLayout only after the image view has been found.
   */
  @NonNull
  public static SpecialMaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.imageViewMask;
      ImageView imageViewMask = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMask == null) {
        break missingId;
      }

      return new SpecialMaskBinding((FrameLayout) rootView, imageViewMask);
    }
    // The only possible id here is R.id.imageViewMask.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent may be null only when attachToParent is false, since otherwise addView is called on it.
   */
  @NonNull
  public static SpecialMaskBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than parent; adding it manually below
    // then produces the same result as attaching during inflation.
    View root = inflater.inflate(R.layout.view_special_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
