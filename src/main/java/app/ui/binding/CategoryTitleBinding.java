package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import j1.a_2;
import j1.b_2;
import ru.mybox.app.R;

/**
 * Single-view binding: bind either returns with textViewCategoryTitle set or throws.
 */
public final class CategoryTitleBinding implements a_2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewCategoryTitle;

  private CategoryTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewCategoryTitle) {
    this.rootView = rootView;
    this.textViewCategoryTitle = textViewCategoryTitle;
  }

  @NonNull
  public static CategoryTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.textViewCategoryTitle;
      TextView textViewCategoryTitle = (TextView) b_2.a(rootView, id);
      if (textViewCategoryTitle == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout fails with ClassCastException for any other root
      // type.
      return new CategoryTitleBinding((LinearLayout) rootView, textViewCategoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
