/*
 * Binds a pickup-point details layout rooted at a BaseStateContainer to eight text views: an
 * unavailability notice, address, locality, hours, hours info, kitchen, name and phone. bind
 * resolves each by id in that order and stops at the first miss, throwing a NullPointerException
 * whose message carries the missing id's resource name. When all eight are found, it casts the
 * root and passes everything to the private constructor in the same order. The instance is
 * immutable after construction, and getRoot returns the cast root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import ru.cynetro.mybox.presentation.base.BaseStateContainer;
import ru.mybox.app.R;

public final class PickupPointBinding implements ViewBinding {
  @NonNull
  private final BaseStateContainer rootContainer;

  @NonNull
  public final TextView unavailableText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView localityText;

  @NonNull
  public final TextView hoursText;

  @NonNull
  public final TextView hoursInfoText;

  @NonNull
  public final TextView kitchenText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneText;

  private PickupPointBinding(@NonNull BaseStateContainer rootContainer,
      @NonNull TextView unavailableText, @NonNull TextView addressText,
      @NonNull TextView localityText, @NonNull TextView hoursText, @NonNull TextView hoursInfoText,
      @NonNull TextView kitchenText, @NonNull TextView nameText, @NonNull TextView phoneText) {
    this.rootContainer = rootContainer;
    this.unavailableText = unavailableText;
    this.addressText = addressText;
    this.localityText = localityText;
    this.hoursText = hoursText;
    this.hoursInfoText = hoursInfoText;
    this.kitchenText = kitchenText;
    this.nameText = nameText;
    this.phoneText = phoneText;
  }

  @NonNull
  public BaseStateContainer getRoot() {
    return rootContainer;
  }

  @NonNull
  public static PickupPointBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup is followed by its own null check, so a failure never lets a later lookup run.
    // For example, with the hours and phone views both missing, the error names
    // textViewPointHours, because it comes fourth and phone comes eighth.
    missingId: {
      TextView unavailableText = ViewBindings.findChildViewById(rootView, R.id.pickupUnavailable);
      if (unavailableText == null) {
        id = R.id.pickupUnavailable;
        break missingId;
      }

      TextView addressText = ViewBindings.findChildViewById(rootView, R.id.textViewPointAddress);
      if (addressText == null) {
        id = R.id.textViewPointAddress;
        break missingId;
      }

      TextView localityText =
          ViewBindings.findChildViewById(rootView, R.id.textViewPointAddressLocality);
      if (localityText == null) {
        id = R.id.textViewPointAddressLocality;
        break missingId;
      }

      TextView hoursText = ViewBindings.findChildViewById(rootView, R.id.textViewPointHours);
      if (hoursText == null) {
        id = R.id.textViewPointHours;
        break missingId;
      }

      TextView hoursInfoText = ViewBindings.findChildViewById(rootView, R.id.textViewPointHoursInfo);
      if (hoursInfoText == null) {
        id = R.id.textViewPointHoursInfo;
        break missingId;
      }

      TextView kitchenText = ViewBindings.findChildViewById(rootView, R.id.textViewPointKitchen);
      if (kitchenText == null) {
        id = R.id.textViewPointKitchen;
        break missingId;
      }

      TextView nameText = ViewBindings.findChildViewById(rootView, R.id.textViewPointName);
      if (nameText == null) {
        id = R.id.textViewPointName;
        break missingId;
      }

      TextView phoneText = ViewBindings.findChildViewById(rootView, R.id.textViewPointPhone);
      if (phoneText == null) {
        id = R.id.textViewPointPhone;
        break missingId;
      }

      // The argument order must match the constructor's parameter order. All parameters are
      // TextView, so swapping two arguments would still compile but bind the wrong view to a
      // field.
      return new PickupPointBinding((BaseStateContainer) rootView, unavailableText, addressText,
          localityText, hoursText, hoursInfoText, kitchenText, nameText, phoneText);
    }
    // The resource name, rather than the numeric id, goes into the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
