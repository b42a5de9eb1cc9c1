/*
 * Binds an image view and a text view of the filters FAB layout to a plain View root. inflate adds
 * the R.layout.view_fab_filters views straight into the given parent and then binds the parent
 * itself, so getRoot returns that parent rather than a new view. bind alone works on any root that
 * contains both ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.mybox.app.R;

public final class FiltersFabBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageViewFiltersNothing;

  @NonNull
  public final TextView textViewFiltersSelected;

  private FiltersFabBinding(@NonNull View rootView, @NonNull ImageView imageViewFiltersNothing,
      @NonNull TextView textViewFiltersSelected) {
    this.rootView = rootView;
    this.imageViewFiltersNothing = imageViewFiltersNothing;
    this.textViewFiltersSelected = textViewFiltersSelected;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FiltersFabBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that is missing.
    int id;
    missingId: {
      id = R.id.imageViewFiltersNothing;
      ImageView imageViewFiltersNothing = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFiltersNothing == null) {
        break missingId;
      }

      id = R.id.textViewFiltersSelected;
      TextView textViewFiltersSelected = ViewBindings.findChildViewById(rootView, id);
      if (textViewFiltersSelected == null) {
        break missingId;
      }

      // The root is stored as a plain View with no cast, so any view containing both children
      // binds without a ClassCastException.
      return new FiltersFabBinding(rootView, imageViewFiltersNothing, textViewFiltersSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FiltersFabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent cannot be null, because the inflated views are attached to it and it becomes the root
    // passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent, so its return value is not needed;
    // the children are then found through parent.
    inflater.inflate(R.layout.view_fab_filters, parent);
    return bind(parent);
  }
}
