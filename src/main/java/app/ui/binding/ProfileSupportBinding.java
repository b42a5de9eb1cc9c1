/*
 * Binds the profile support section. `bind` finds a support chat menu item, a links list and a
 * phone text below the given root. It passes them to the private constructor with the root cast to
 * `LinearLayout`.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.mybox.presentation.features.profile.ProfileMenuItem;
import ru.mybox.app.R;

public final class ProfileSupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named `menuItem` but bound from `R.id.menuItemSupportChat`. Likewise, `recyclerView` and
   * `phone` come from `recyclerViewSupportLinks` and `textViewSupportPhone`.
   */
  @NonNull
  public final ProfileMenuItem menuItem;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView phone;

  private ProfileSupportBinding(@NonNull LinearLayout rootView, @NonNull ProfileMenuItem menuItem,
      @NonNull RecyclerView recyclerView, @NonNull TextView phone) {
    this.rootView = rootView;
    this.menuItem = menuItem;
    this.recyclerView = recyclerView;
    this.phone = phone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSupportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.menuItemSupportChat;
      ProfileMenuItem menuItem = ViewBindings.findChildViewById(rootView, id);
      if (menuItem == null) {
        break missingId;
      }

      id = R.id.recyclerViewSupportLinks;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewSupportPhone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // Reached only if all three lookups returned non-null, so no binding is ever built with only
      // some of its views.
      return new ProfileSupportBinding((LinearLayout) rootView, menuItem, recyclerView, phone);
    }
    // For example, a layout without `textViewSupportPhone` passes the first two checks and breaks
    // at the third, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
