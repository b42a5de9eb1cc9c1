/*
 * Binds a registration view rooted in a FrameLayout to its one button; bind fails with the
 * button's resource name if the button is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.mybox.app.R;

public final class RegistrationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton registrationButton;

  private RegistrationBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton registrationButton) {
    this.rootView = rootView;
    this.registrationButton = registrationButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationBinding bind(@NonNull View rootView) {
    // With a single lookup, the error path can only report buttonRegistration.
    int id;
    missingId: {
      id = R.id.buttonRegistration;
      MaterialButton registrationButton = ViewBindings.findChildViewById(rootView, id);
      if (registrationButton == null) {
        break missingId;
      }

      // The FrameLayout cast runs only once the button has been found, so a root of another type
      // throws ClassCastException instead of the missing-view message.
      return new RegistrationBinding((FrameLayout) rootView, registrationButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
