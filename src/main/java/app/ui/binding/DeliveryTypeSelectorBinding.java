/*
 * Wraps an inflated delivery-type selector layout and exposes its root ConstraintLayout plus four
 * required TextViews as fields. The static bind method is the only way to build an instance: it
 * looks up each child by id in a fixed order, and either returns a fully populated binding or
 * throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mybox.app.R;

public final class DeliveryTypeSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertLabel;

  @NonNull
  public final TextView deliveryButton;

  @NonNull
  public final TextView pickupButton;

  @NonNull
  public final TextView title;

  private DeliveryTypeSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertLabel, @NonNull TextView deliveryButton,
      @NonNull TextView pickupButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.alertLabel = alertLabel;
    this.deliveryButton = deliveryButton;
    this.pickupButton = pickupButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryTypeSelectorBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup, so a break out of this labelled block leaves it holding
    // the id that was missing, and the code after the block reads it to build the message.
    missingId: {
      id = R.id.textViewAlertLabel;
      TextView alertLabel = ViewBindings.findChildViewById(rootView, id);
      if (alertLabel == null) {
        break missingId;
      }

      id = R.id.textViewDeliveryButton;
      TextView deliveryButton = ViewBindings.findChildViewById(rootView, id);
      if (deliveryButton == null) {
        break missingId;
      }

      id = R.id.textViewPickupButton;
      TextView pickupButton = ViewBindings.findChildViewById(rootView, id);
      if (pickupButton == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a root that is not a
      // ConstraintLayout fails with a ClassCastException rather than the missing-id message.
      return new DeliveryTypeSelectorBinding((ConstraintLayout) rootView, alertLabel, deliveryButton,
          pickupButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
