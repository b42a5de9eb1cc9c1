/*
 * Wraps a FrameLayout root and the menu RecyclerView found under recyclerViewMenu. bind throws a
 * NullPointerException naming that id if the list is absent. Otherwise it casts the root and
 * builds the holder.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import ru.mybox.app.R;

public final class MenuRecyclerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView menuList;

  private MenuRecyclerBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView menuList) {
    this.rootView = rootView;
    this.menuList = menuList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // The only lookup: it either reaches the return or breaks with id set to recyclerViewMenu.
    missingId: {
      RecyclerView menuList = ViewBindings.findChildViewById(rootView, R.id.recyclerViewMenu);
      if (menuList == null) {
        id = R.id.recyclerViewMenu;
        break missingId;
      }

      // The FrameLayout cast runs after the lookup, so a missing list is reported before a root of
      // the wrong type.
      return new MenuRecyclerBinding((FrameLayout) rootView, menuList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
