/*
 * Binds a name-entry layout: a CoordinatorLayout root holding a ProgressButton, an
 * AppCompatEditText and a skip container that gets its own nested binding. bind resolves the two
 * views first, then finds the container view and hands it to SingleTextBinding.bind before
 * building the result.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ru.cynetro.mybox.presentation.views.ProgressButton;
import ru.mybox.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EnterNameBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressButton confirmButton;

  @NonNull
  public final AppCompatEditText nameEditText;

  /**
   * A nested binding, not a view. Its own children are resolved by SingleTextBinding.bind.
   */
  @NonNull
  public final SingleTextBinding skipContainer;

  private EnterNameBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressButton confirmButton, @NonNull AppCompatEditText nameEditText,
      @NonNull SingleTextBinding skipContainer) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.nameEditText = nameEditText;
    this.skipContainer = skipContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterNameBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up identifier, so the code after the labeled block can name
    // whichever view was missing.
    int id;
    missingId: {
      id = R.id.buttonEnterNameConfirm;
      ProgressButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.editTextEnterName;
      AppCompatEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.skipContainer;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View skipContainer = ViewBindings.findChildViewById(rootView, id);
      if (skipContainer == null) {
        break missingId;
      }
      // Called only after the container was found. Any exception thrown inside
      // SingleTextBinding.bind is not caught here and passes straight to the caller instead of
      // producing this method's missing-ID message.
      SingleTextBinding binding_skipContainer = SingleTextBinding.bind(skipContainer);

      return new EnterNameBinding((CoordinatorLayout) rootView, confirmButton, nameEditText,
          binding_skipContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
