/*
 * Binds a filters-and-sorting screen whose root is a BaseStateContainer holding two LinearLayout
 * containers, two RecyclerViews and two title text views. bind looks up these six children in
 * order, recording the current id so the first miss can be reported by name. It exposes the root
 * twice: as the private rootView returned by getRoot and as the public container field. Every
 * reference is fixed at construction, and instances come only from bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.mybox.presentation.base.BaseStateContainer;
import ru.mybox.app.R;

public final class FiltersSortingBinding implements ViewBinding {
  @NonNull
  private final BaseStateContainer rootView;

  @NonNull
  public final LinearLayout containerFiltersByComposition;

  @NonNull
  public final LinearLayout containerSorting;

  @NonNull
  public final RecyclerView recyclerViewFiltersByComposition;

  @NonNull
  public final RecyclerView recyclerViewSorting;

  /**
   * Same object as rootView. Because it is not a child lookup, no id is set for it, and it can
   * never be the one reported missing.
   */
  @NonNull
  public final BaseStateContainer container;

  @NonNull
  public final TextView textViewFiltersByCompositionTitle;

  @NonNull
  public final TextView textViewSortingTitle;

  private FiltersSortingBinding(@NonNull BaseStateContainer rootView,
      @NonNull LinearLayout containerFiltersByComposition, @NonNull LinearLayout containerSorting,
      @NonNull RecyclerView recyclerViewFiltersByComposition,
      @NonNull RecyclerView recyclerViewSorting, @NonNull BaseStateContainer container,
      @NonNull TextView textViewFiltersByCompositionTitle, @NonNull TextView textViewSortingTitle) {
    this.rootView = rootView;
    this.containerFiltersByComposition = containerFiltersByComposition;
    this.containerSorting = containerSorting;
    this.recyclerViewFiltersByComposition = recyclerViewFiltersByComposition;
    this.recyclerViewSorting = recyclerViewSorting;
    this.container = container;
    this.textViewFiltersByCompositionTitle = textViewFiltersByCompositionTitle;
    this.textViewSortingTitle = textViewSortingTitle;
  }

  @Override
  @NonNull
  public BaseStateContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static FiltersSortingBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that is missing.
    int id;
    missingId: {
      id = R.id.containerFiltersByComposition;
      LinearLayout containerFiltersByComposition = ViewBindings.findChildViewById(rootView, id);
      if (containerFiltersByComposition == null) {
        break missingId;
      }

      id = R.id.containerSorting;
      LinearLayout containerSorting = ViewBindings.findChildViewById(rootView, id);
      if (containerSorting == null) {
        break missingId;
      }

      id = R.id.recyclerViewFiltersByComposition;
      RecyclerView recyclerViewFiltersByComposition = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFiltersByComposition == null) {
        break missingId;
      }

      id = R.id.recyclerViewSorting;
      RecyclerView recyclerViewSorting = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSorting == null) {
        break missingId;
      }

      // Cast between lookups: a root of another type throws ClassCastException here, after the
      // first four children were found but before the titles are checked.
      BaseStateContainer container = (BaseStateContainer) rootView;

      // id is reassigned only for real lookups, so on a break it still names a child, never the
      // container.
      id = R.id.textViewFiltersByCompositionTitle;
      TextView textViewFiltersByCompositionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewFiltersByCompositionTitle == null) {
        break missingId;
      }

      id = R.id.textViewSortingTitle;
      TextView textViewSortingTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSortingTitle == null) {
        break missingId;
      }

      // The root is cast again here; both casts yield the same reference, so container and getRoot
      // agree.
      return new FiltersSortingBinding((BaseStateContainer) rootView, containerFiltersByComposition,
          containerSorting, recyclerViewFiltersByComposition, recyclerViewSorting, container,
          textViewFiltersByCompositionTitle, textViewSortingTitle);
    }
    // Example: if textViewSortingTitle is missing, the five earlier lookups and the cast succeed,
    // and the message names R.id.textViewSortingTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
