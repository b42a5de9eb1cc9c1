/*
 * Binds a layout whose root is itself a RecyclerView and exposes it both as the root and as list.
 * inflate creates the layout, and bind wraps it without any child lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ru.mybox.app.R;

import androidx.viewbinding.ViewBinding;

public final class CategoryFilterBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView list;

  private CategoryFilterBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_category_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryFilterBinding bind(@NonNull View rootView) {
    // This null check stands in for child lookups. With no children to find, the only other
    // failure bind can raise is a ClassCastException for a root that is not a RecyclerView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // list and rootView end up as the same object, cast twice.
    RecyclerView list = (RecyclerView) rootView;

    return new CategoryFilterBinding((RecyclerView) rootView, list);
  }
}
