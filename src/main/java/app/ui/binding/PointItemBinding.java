/*
 * Binds a point list item whose LinearLayout root holds a check image and six text views for
 * title, address, distance, unavailability and two schedule lines. bind looks up the seven ids in
 * order and stops at the first absent one, throwing with its resource name. Otherwise it builds a
 * holder whose fields are all non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mybox.app.R;

public final class PointItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imagePointCheck;

  @NonNull
  public final TextView textPointAddress;

  @NonNull
  public final TextView textPointDistance;

  /**
   * Bound to the textViewPointNotAvailable id, whose name differs from the field name.
   */
  @NonNull
  public final TextView textPointUnavailable;

  /**
   * The two schedule texts use separate ids, textViewPointSchedule and textViewPointScheduleInfo,
   * and each must exist.
   */
  @NonNull
  public final TextView textPointSchedule;

  @NonNull
  public final TextView textPointScheduleInfo;

  @NonNull
  public final TextView textPointTitle;

  private PointItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imagePointCheck,
      @NonNull TextView textPointAddress, @NonNull TextView textPointDistance,
      @NonNull TextView textPointUnavailable, @NonNull TextView textPointSchedule,
      @NonNull TextView textPointScheduleInfo, @NonNull TextView textPointTitle) {
    this.rootView = rootView;
    this.imagePointCheck = imagePointCheck;
    this.textPointAddress = textPointAddress;
    this.textPointDistance = textPointDistance;
    this.textPointUnavailable = textPointUnavailable;
    this.textPointSchedule = textPointSchedule;
    this.textPointScheduleInfo = textPointScheduleInfo;
    this.textPointTitle = textPointTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The check image is looked up first. If it and the title are both absent, only
      // imageViewPointCheck appears in the error.
      id = R.id.imageViewPointCheck;
      ImageView imagePointCheck = ViewBindings.findChildViewById(rootView, id);
      if (imagePointCheck == null) {
        break missingId;
      }

      id = R.id.textViewPointAddress;
      TextView textPointAddress = ViewBindings.findChildViewById(rootView, id);
      if (textPointAddress == null) {
        break missingId;
      }

      id = R.id.textViewPointDistance;
      TextView textPointDistance = ViewBindings.findChildViewById(rootView, id);
      if (textPointDistance == null) {
        break missingId;
      }

      id = R.id.textViewPointNotAvailable;
      TextView textPointUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (textPointUnavailable == null) {
        break missingId;
      }

      id = R.id.textViewPointSchedule;
      TextView textPointSchedule = ViewBindings.findChildViewById(rootView, id);
      if (textPointSchedule == null) {
        break missingId;
      }

      id = R.id.textViewPointScheduleInfo;
      TextView textPointScheduleInfo = ViewBindings.findChildViewById(rootView, id);
      if (textPointScheduleInfo == null) {
        break missingId;
      }

      id = R.id.textViewPointTitle;
      TextView textPointTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPointTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout follows all seven lookups, so missing views are reported before a
      // wrong root type.
      return new PointItemBinding((LinearLayout) rootView, imagePointCheck, textPointAddress,
          textPointDistance, textPointUnavailable, textPointSchedule, textPointScheduleInfo,
          textPointTitle);
    }
    // id still holds the id whose lookup returned null. Its resource name ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
