/*
 * Binds a layout rooted in a NestedScrollView whose only held child is an included block, which is
 * itself bound through UsagesBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.core.widget.NestedScrollView;

import ru.mybox.app.R;

public final class BonusesInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final UsagesBinding usagesInfo;

  private BonusesInfoBinding(@NonNull NestedScrollView rootView, @NonNull UsagesBinding usagesInfo) {
    this.rootView = rootView;
    this.usagesInfo = usagesInfo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BonusesInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bonusesInfoUsages;
      View usagesInfo = ViewBindings.findChildViewById(rootView, id);
      if (usagesInfo == null) {
        break missingId;
      }
      // UsagesBinding.bind runs outside the missing-id path, so anything it throws leaves this
      // method unchanged.
      UsagesBinding binding_usagesInfo = UsagesBinding.bind(usagesInfo);

      // Only this line requires the root to be a NestedScrollView.
      return new BonusesInfoBinding((NestedScrollView) rootView, binding_usagesInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
