/*
 * Binds a shadow layout rooted at a MotionLayout to a large and a small shadow image, and also
 * exposes the root as motionLayout. bind finds the two images by id, large first, and throws with
 * the first missing id's resource name. The root is cast only after both images are found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import ru.mybox.app.R;

public final class ShadowBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootLayout;

  @NonNull
  public final ImageView largeShadow;

  @NonNull
  public final ImageView smallShadow;

  @NonNull
  public final MotionLayout motionLayout;

  private ShadowBinding(@NonNull MotionLayout rootLayout, @NonNull ImageView largeShadow,
      @NonNull ImageView smallShadow, @NonNull MotionLayout motionLayout) {
    this.rootLayout = rootLayout;
    this.largeShadow = largeShadow;
    this.smallShadow = smallShadow;
    this.motionLayout = motionLayout;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ShadowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before the small shadow, so with both missing, imageViewShadowLarge is reported.
      ImageView largeShadow = ViewBindings.findChildViewById(rootView, R.id.imageViewShadowLarge);
      if (largeShadow == null) {
        id = R.id.imageViewShadowLarge;
        break missingId;
      }

      ImageView smallShadow = ViewBindings.findChildViewById(rootView, R.id.imageViewShadowSmall);
      if (smallShadow == null) {
        id = R.id.imageViewShadowSmall;
        break missingId;
      }

      // This cast follows both lookups, so missing images are reported before a root of the wrong
      // type.
      MotionLayout motionLayout = (MotionLayout) rootView;

      // Both the root field and motionLayout receive the cast rootView.
      return new ShadowBinding((MotionLayout) rootView, largeShadow, smallShadow, motionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
