/*
 * Binds a category filter item whose FrameLayout root holds one text view. The root also serves as
 * the categoryFrame field, so that field and getRoot return the same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mybox.app.R;

public final class CategoryFilterItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout categoryFrame;

  @NonNull
  public final TextView textCategory;

  private CategoryFilterItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout categoryFrame, @NonNull TextView textCategory) {
    this.rootView = rootView;
    this.categoryFrame = categoryFrame;
    this.textCategory = textCategory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryFilterItemBinding bind(@NonNull View rootView) {
    // The root view itself is also exposed as the category frame.
    FrameLayout categoryFrame = (FrameLayout) rootView;

    // The cast above runs before any lookup, so a root that is not a FrameLayout fails with a
    // ClassCastException even when the text view exists.
    int id;
    missingId: {
      // The single required child; if it is absent, bind throws with its resource name and no
      // holder is created.
      id = R.id.textViewFilterCategory;
      TextView textCategory = ViewBindings.findChildViewById(rootView, id);
      if (textCategory == null) {
        break missingId;
      }

      return new CategoryFilterItemBinding((FrameLayout) rootView, categoryFrame, textCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
