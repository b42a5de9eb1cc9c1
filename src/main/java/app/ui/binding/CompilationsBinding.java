/*
 * Wraps a LinearLayout root together with the single RecyclerView found below it by id. bind
 * either returns that pair or throws with the resource name of the id when the RecyclerView is
 * absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.mybox.app.R;

public final class CompilationsBinding implements ViewBinding {
  /**
   * Handed back by getRoot already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewCompilations;

  private CompilationsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewCompilations) {
    this.rootView = rootView;
    this.recyclerViewCompilations = recyclerViewCompilations;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast to LinearLayout only after the RecyclerView is found, so a root of another
   * type with that child present fails with ClassCastException instead of the missing-view
   * exception.
   */
  @NonNull
  public static CompilationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.recyclerViewCompilations;
      RecyclerView recyclerViewCompilations = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCompilations == null) {
        break missingId;
      }

      return new CompilationsBinding((LinearLayout) rootView, recyclerViewCompilations);
    }
    // With a single lookup, id can only be R.id.recyclerViewCompilations at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
