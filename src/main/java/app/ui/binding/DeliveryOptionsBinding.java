/*
 * Binds the delivery options layout, a LinearLayout root holding two material buttons, three
 * nested LinearLayout containers and eight text views for delivery address, wait time, pick-point
 * details and a title. bind walks the thirteen ids in a fixed sequence, keeping the current one in
 * id. On the first null result it leaves the labelled block and throws a NullPointerException
 * carrying that id's resource name. When every lookup succeeds it casts the root and passes all
 * fourteen references to the private constructor, whose fields stay fixed afterwards. Only bind
 * creates instances, so callers pass a root that is already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.mybox.app.R;

public final class DeliveryOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonOther;

  @NonNull
  public final MaterialButton buttonTrue;

  @NonNull
  public final LinearLayout containerActions;

  @NonNull
  public final LinearLayout containerDeliveryAddress;

  @NonNull
  public final LinearLayout containerPickPoint;

  @NonNull
  public final TextView textViewDeliveryAddress1;

  @NonNull
  public final TextView textViewDeliveryAddress2;

  @NonNull
  public final TextView textViewDeliveryWaitTime;

  @NonNull
  public final TextView textViewPickPointAddress;

  @NonNull
  public final TextView textViewPickPointTitle;

  @NonNull
  public final TextView textViewPickPointWorkTime;

  @NonNull
  public final TextView textViewPickPointWorkTimeInfo;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private and reached only from bind, so each child argument has passed its null check before it
   * is stored.
   */
  private DeliveryOptionsBinding(@NonNull LinearLayout rootView,
          @NonNull MaterialButton buttonOther, @NonNull MaterialButton buttonTrue,
          @NonNull LinearLayout containerActions, @NonNull LinearLayout containerDeliveryAddress,
          @NonNull LinearLayout containerPickPoint, @NonNull TextView textViewDeliveryAddress1,
          @NonNull TextView textViewDeliveryAddress2, @NonNull TextView textViewDeliveryWaitTime,
          @NonNull TextView textViewPickPointAddress, @NonNull TextView textViewPickPointTitle,
          @NonNull TextView textViewPickPointWorkTime,
          @NonNull TextView textViewPickPointWorkTimeInfo, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonOther = buttonOther;
    this.buttonTrue = buttonTrue;
    this.containerActions = containerActions;
    this.containerDeliveryAddress = containerDeliveryAddress;
    this.containerPickPoint = containerPickPoint;
    this.textViewDeliveryAddress1 = textViewDeliveryAddress1;
    this.textViewDeliveryAddress2 = textViewDeliveryAddress2;
    this.textViewDeliveryWaitTime = textViewDeliveryWaitTime;
    this.textViewPickPointAddress = textViewPickPointAddress;
    this.textViewPickPointTitle = textViewPickPointTitle;
    this.textViewPickPointWorkTime = textViewPickPointWorkTime;
    this.textViewPickPointWorkTimeInfo = textViewPickPointWorkTimeInfo;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Order matters for error reporting: the exception names the earliest missing id in this
   * sequence, not all of them.
   */
  @NonNull
  public static DeliveryOptionsBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that is missing.
    int id;
    missingId: {
      // buttonOther is checked before buttonTrue, so a layout lacking both buttons reports
      // buttonOther.
      id = R.id.buttonOther;
      MaterialButton buttonOther = ViewBindings.findChildViewById(rootView, id);
      if (buttonOther == null) {
        break missingId;
      }

      id = R.id.buttonTrue;
      MaterialButton buttonTrue = ViewBindings.findChildViewById(rootView, id);
      if (buttonTrue == null) {
        break missingId;
      }

      id = R.id.containerActions;
      LinearLayout containerActions = ViewBindings.findChildViewById(rootView, id);
      if (containerActions == null) {
        break missingId;
      }

      id = R.id.containerDeliveryAddress;
      LinearLayout containerDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (containerDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.containerPickPoint;
      LinearLayout containerPickPoint = ViewBindings.findChildViewById(rootView, id);
      if (containerPickPoint == null) {
        break missingId;
      }

      id = R.id.textViewDeliveryAddress1;
      TextView textViewDeliveryAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeliveryAddress1 == null) {
        break missingId;
      }

      id = R.id.textViewDeliveryAddress2;
      TextView textViewDeliveryAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeliveryAddress2 == null) {
        break missingId;
      }

      id = R.id.textViewDeliveryWaitTime;
      TextView textViewDeliveryWaitTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeliveryWaitTime == null) {
        break missingId;
      }

      id = R.id.textViewPickPointAddress;
      TextView textViewPickPointAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewPickPointAddress == null) {
        break missingId;
      }

      id = R.id.textViewPickPointTitle;
      TextView textViewPickPointTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPickPointTitle == null) {
        break missingId;
      }

      id = R.id.textViewPickPointWorkTime;
      TextView textViewPickPointWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewPickPointWorkTime == null) {
        break missingId;
      }

      id = R.id.textViewPickPointWorkTimeInfo;
      TextView textViewPickPointWorkTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewPickPointWorkTimeInfo == null) {
        break missingId;
      }

      // textViewTitle comes last, so it is reported only when all twelve earlier lookups
      // succeeded.
      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a LinearLayout but has
      // every child fails with ClassCastException rather than the missing-view error.
      return new DeliveryOptionsBinding((LinearLayout) rootView, buttonOther, buttonTrue,
          containerActions, containerDeliveryAddress, containerPickPoint,
          textViewDeliveryAddress1, textViewDeliveryAddress2, textViewDeliveryWaitTime,
          textViewPickPointAddress, textViewPickPointTitle, textViewPickPointWorkTime,
          textViewPickPointWorkTimeInfo, textViewTitle);
    }
    // getResourceName turns the int id into its package:id/entry name. Example: with
    // containerPickPoint absent, the message ends with the name of R.id.containerPickPoint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
