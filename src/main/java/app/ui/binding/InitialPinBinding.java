/*
 * Binds a pin layout whose root is a MotionLayout, exposing the pin image, the root again as
 * motionLayout, and a waiting-time text view. bind looks up the two children by id and throws with
 * the first missing id's resource name. The root is cast between the two lookups, which sets the
 * order in which failures surface.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import ru.mybox.app.R;

public final class InitialPinBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootLayout;

  @NonNull
  public final ImageView pinImage;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final TextView waitingTimeText;

  private InitialPinBinding(@NonNull MotionLayout rootLayout, @NonNull ImageView pinImage,
      @NonNull MotionLayout motionLayout, @NonNull TextView waitingTimeText) {
    this.rootLayout = rootLayout;
    this.pinImage = pinImage;
    this.motionLayout = motionLayout;
    this.waitingTimeText = waitingTimeText;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static InitialPinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both children are missing only initialPin is reported.
      ImageView pinImage = ViewBindings.findChildViewById(rootView, R.id.initialPin);
      if (pinImage == null) {
        id = R.id.initialPin;
        break missingId;
      }

      // The root is cast here, before the waiting-time lookup, so a root that is not a
      // MotionLayout fails with ClassCastException even when textViewWaitingTime is also missing.
      MotionLayout motionLayout = (MotionLayout) rootView;

      TextView waitingTimeText = ViewBindings.findChildViewById(rootView, R.id.textViewWaitingTime);
      if (waitingTimeText == null) {
        id = R.id.textViewWaitingTime;
        break missingId;
      }

      // rootView is cast again for the root field, giving motionLayout and getRoot the same
      // instance.
      return new InitialPinBinding((MotionLayout) rootView, pinImage, motionLayout, waitingTimeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
