/*
 * Binds a LinearLayout with two required material buttons, buttonCancel and buttonRemoveAll, which
 * bind checks in that order. A missing button ends the lookup and is named in a thrown
 * NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.mybox.app.R;

public final class CancelRemoveBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final MaterialButton buttonCancel;

  @NonNull public final MaterialButton buttonRemoveAll;

  /**
   * Both buttons are MaterialButton, so passing them in swapped order would still compile. bind
   * passes them in parameter order.
   */
  private CancelRemoveBinding(
      @NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonCancel,
      @NonNull MaterialButton buttonRemoveAll) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonRemoveAll = buttonRemoveAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelRemoveBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.buttonCancel;
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonRemoveAll;
      MaterialButton buttonRemoveAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemoveAll == null) {
        break missingId;
      }

      return new CancelRemoveBinding((LinearLayout) rootView, buttonCancel, buttonRemoveAll);
    }
    // Reached only through a break, so id names the first button not found. For example, it names
    // buttonRemoveAll when only the cancel button exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
