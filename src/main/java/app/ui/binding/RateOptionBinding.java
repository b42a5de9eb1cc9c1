/*
 * Binds one rate option row rooted in a LinearLayout: a check-mark image and a title text. bind
 * finds the image first and the title second, and returns a holder with the cast root when both
 * exist. Otherwise it throws a NullPointerException naming the first ID missing in that order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ru.mybox.app.R;

public final class RateOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rateOptionCheck;

  @NonNull
  public final TextView rateOptionTitleText;

  private RateOptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView rateOptionCheck,
      @NonNull TextView rateOptionTitleText) {
    this.rootView = rootView;
    this.rateOptionCheck = rateOptionCheck;
    this.rateOptionTitleText = rateOptionTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateOptionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error message.
    int id;
    // For example, with the check image present and the title missing, the first null check
    // passes. id is then set to the title's ID, and the second break hands that ID to the message.
    missingId: {
      id = R.id.imageViewRateOptionCheck;
      ImageView rateOptionCheck = ViewBindings.findChildViewById(rootView, id);
      if (rateOptionCheck == null) {
        break missingId;
      }

      id = R.id.textViewRateOptionTitle;
      TextView rateOptionTitleText = ViewBindings.findChildViewById(rootView, id);
      if (rateOptionTitleText == null) {
        break missingId;
      }

      return new RateOptionBinding((LinearLayout) rootView, rateOptionCheck, rateOptionTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
