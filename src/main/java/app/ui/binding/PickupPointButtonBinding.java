/*
 * Wraps a FrameLayout root and a single MaterialButton found inside it. bind either returns both
 * or throws an exception naming the absent button id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mybox.app.R;

public final class PickupPointButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton pickupPointButton;

  private PickupPointButtonBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton pickupPointButton) {
    this.rootView = rootView;
    this.pickupPointButton = pickupPointButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupPointButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonChoosePickupPoint;
      // findChildViewById searches the root's children, so the button cannot be the root view
      // itself.
      MaterialButton pickupPointButton = ViewBindings.findChildViewById(rootView, id);
      if (pickupPointButton == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after the button was found, so a wrong root type
      // surfaces as ClassCastException.
      return new PickupPointButtonBinding((FrameLayout) rootView, pickupPointButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
