/*
 * Wraps a MaterialCardView root and its dismiss ImageButton, which bind finds by id. A missing
 * button raises an exception naming its resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import ru.mybox.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReviewLinkCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton dismissButton;

  private ReviewLinkCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton dismissButton) {
    this.rootView = rootView;
    this.dismissButton = dismissButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewLinkCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonReviewLinkDismiss;
      // This is the only required child. Once it is found, bind can fail only on a root that is
      // not a MaterialCardView, which throws ClassCastException at the cast below.
      ImageButton dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      return new ReviewLinkCardBinding((MaterialCardView) rootView, dismissButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
