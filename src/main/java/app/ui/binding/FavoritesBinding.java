/*
 * Binds a favorites layout: a CoordinatorLayout root with a RecyclerView of products, a
 * BaseStateContainer and a title TextView. bind finds the three children by id in the order list,
 * state container, title, and stops at the first one absent. Otherwise it returns a binding whose
 * fields are all non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import ru.cynetro.mybox.presentation.base.BaseStateContainer;
import ru.mybox.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FavoritesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView favoritesList;

  /**
   * Because this field is typed as BaseStateContainer, the lookup result is cast to that class on
   * assignment. A view of an incompatible class at this id fails with ClassCastException rather
   * than returning null.
   */
  @NonNull
  public final BaseStateContainer stateContainer;

  @NonNull
  public final TextView titleText;

  private FavoritesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView favoritesList, @NonNull BaseStateContainer stateContainer,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.favoritesList = favoritesList;
    this.stateContainer = stateContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerViewFavoritesProducts;
      RecyclerView favoritesList = ViewBindings.findChildViewById(rootView, id);
      if (favoritesList == null) {
        break missingId;
      }

      id = R.id.stateContainer;
      BaseStateContainer stateContainer = ViewBindings.findChildViewById(rootView, id);
      if (stateContainer == null) {
        break missingId;
      }

      id = R.id.textViewFavoritesTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FavoritesBinding((CoordinatorLayout) rootView, favoritesList, stateContainer,
          titleText);
    }
    // The message carries the resource name: a missing title yields the name of
    // textViewFavoritesTitle rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
