/*
 * Binds the pickup point view, whose root is itself a `BaseStateContainer`. `bind` finds a message
 * text, a title text and a show-points layout below the root, and stores them with the root cast
 * to `BaseStateContainer`.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.mybox.presentation.base.BaseStateContainer;
import ru.mybox.app.R;

public final class PickupPointBinding2 implements ViewBinding {
  @NonNull
  private final BaseStateContainer rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout showPoints;

  /**
   * Private, so every instance comes from `bind`, with all three children already checked for
   * null.
   */
  private PickupPointBinding2(@NonNull BaseStateContainer rootView, @NonNull TextView message,
      @NonNull TextView title, @NonNull LinearLayout showPoints) {
    this.rootView = rootView;
    this.message = message;
    this.title = title;
    this.showPoints = showPoints;
  }

  @Override
  @NonNull
  public BaseStateContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupPointBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textViewPickupPointMessage;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.textViewPickupPointTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewShowPoints;
      LinearLayout showPoints = ViewBindings.findChildViewById(rootView, id);
      if (showPoints == null) {
        break missingId;
      }

      // If the view passed in is not a `BaseStateContainer`, this cast throws
      // `ClassCastException`, and only after all three children were found.
      return new PickupPointBinding2((BaseStateContainer) rootView, message, title, showPoints);
    }
    // `id` is whichever of the three lookups returned null first, in the order message, title,
    // show points.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
