/*
 * Holds a like button made of a FrameLayout root with an icon inside. inflate creates the layout
 * from its resource, optionally adds it to a parent, and passes it to bind. bind reuses the root
 * as likeButtonLayout and looks up the icon by ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ru.mybox.app.R;

public final class LikeButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout likeButtonLayout;

  @NonNull
  public final ImageView likeButtonIcon;

  private LikeButtonBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout likeButtonLayout,
      @NonNull ImageView likeButtonIcon) {
    this.rootView = rootView;
    this.likeButtonLayout = likeButtonLayout;
    this.likeButtonIcon = likeButtonIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LikeButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      // The root serves as likeButtonLayout because findChildViewById does not match the root
      // itself. This cast runs before the icon lookup, so a wrong root type throws
      // ClassCastException first.
      FrameLayout likeButtonLayout = (FrameLayout) rootView;

      id = R.id.imageViewLikeButton;
      ImageView likeButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeButtonIcon == null) {
        break missingId;
      }

      return new LikeButtonBinding((FrameLayout) rootView, likeButtonLayout, likeButtonIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LikeButtonBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the inflated view rather than the parent, which
    // is what bind needs. Adding the view afterwards gives the same attachment. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.view_like_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
