/*
 * Wraps a LinearLayout root and its single title TextView, built through bind, which throws with
 * the resource name if that TextView is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.mybox.app.R;

public final class CategoryTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewCategoryTitle;

  private CategoryTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewCategoryTitle) {
    this.rootView = rootView;
    this.textViewCategoryTitle = textViewCategoryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a single lookup, a break can only mean that textViewCategoryTitle was not found. The root
   * is then cast to LinearLayout, which throws ClassCastException for any other root type.
   */
  @NonNull
  public static CategoryTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textViewCategoryTitle;
      TextView textViewCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategoryTitle == null) {
        break missingId;
      }

      return new CategoryTitleBinding((LinearLayout) rootView, textViewCategoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
