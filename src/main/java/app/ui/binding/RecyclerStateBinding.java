/*
 * Binds a layout whose root is itself a BaseStateContainer holding a RecyclerView. bind looks up
 * only the RecyclerView by id and passes the cast root as both the root and stateContainer, so
 * both refer to the same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.cynetro.mybox.presentation.base.BaseStateContainer;
import ru.mybox.app.R;

public final class RecyclerStateBinding implements ViewBinding {
  @NonNull
  private final BaseStateContainer rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same object as rootView, so getRoot() and stateContainer can be used interchangeably.
   */
  @NonNull
  public final BaseStateContainer stateContainer;

  private RecyclerStateBinding(@NonNull BaseStateContainer rootView,
      @NonNull RecyclerView recyclerView, @NonNull BaseStateContainer stateContainer) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.stateContainer = stateContainer;
  }

  @Override
  @NonNull
  public BaseStateContainer getRoot() {
    return rootView;
  }

  /**
   * Only the RecyclerView can be reported missing; a root that is not a BaseStateContainer instead
   * throws ClassCastException at the cast below.
   */
  @NonNull
  public static RecyclerStateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup is done for this field, so it can never take the missing-view path.
      BaseStateContainer stateContainer = (BaseStateContainer) rootView;

      return new RecyclerStateBinding((BaseStateContainer) rootView, recyclerView, stateContainer
      );
    }
    // With one lookup, id can only be R.id.recyclerView here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
