/*
 * Binds a LinearLayout root to its one RecyclerView of specials. bind looks that id up and throws
 * a NullPointerException carrying its resource name if it is absent; otherwise it returns an
 * instance with both references fixed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.mybox.app.R;

public final class SpecialsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewSpecials;

  private SpecialsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewSpecials) {
    this.rootView = rootView;
    this.recyclerViewSpecials = recyclerViewSpecials;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialsBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that is missing.
    int id;
    missingId: {
      id = R.id.recyclerViewSpecials;
      RecyclerView recyclerViewSpecials = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSpecials == null) {
        break missingId;
      }

      // With the RecyclerView present, a root that is not a LinearLayout still fails here with
      // ClassCastException.
      return new SpecialsBinding((LinearLayout) rootView, recyclerViewSpecials);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
