/*
 * Builds a content group made of a title text and an item list inside a `LinearLayout`. `inflate`
 * creates the tree from `view_product_content_group` and then defers to `bind`. `bind` finds both
 * children and fails with a `NullPointerException` naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mybox.app.R;

public final class ProductContentGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final TextView title;

  private ProductContentGroupBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView items,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.items = items;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * `parent` may be null only when `attachToParent` is false. With true and a null `parent`, the
   * `addView` call throws `NullPointerException`.
   */
  @NonNull
  public static ProductContentGroupBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the layout's own root,
    // which `bind` casts to `LinearLayout`. `parent` still supplies layout params for that root.
    View root = inflater.inflate(R.layout.view_product_content_group, parent, false);
    if (attachToParent) {
      // Adding the view here has the same effect as attaching during inflate, while `root` keeps
      // pointing at the new view rather than at `parent`.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductContentGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerViewContentGroupItems;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.textViewContentGroupTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ProductContentGroupBinding((LinearLayout) rootView, items, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
