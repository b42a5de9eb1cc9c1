/*
 * Wraps a FrameLayout that shows a minute value in a single text view. bind finds that text view
 * below the root or throws a NullPointerException naming its ID, and getRoot returns the
 * FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ru.mybox.app.R;

public final class MinuteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView minuteText;

  private MinuteBinding(@NonNull FrameLayout rootView, @NonNull TextView minuteText) {
    this.rootView = rootView;
    this.minuteText = minuteText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinuteBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.textViewMinute;
      TextView minuteText = ViewBindings.findChildViewById(rootView, id);
      if (minuteText == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to pass; the text view lookup does not check
      // the root's type.
      return new MinuteBinding((FrameLayout) rootView, minuteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
