/*
 * Wraps a ConstraintLayout root and the Lottie animation view found under
 * lottieAnimationSplashLogo. bind throws a NullPointerException naming that id when the view is
 * absent. Otherwise it casts the root and returns the holder.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import ru.mybox.app.R;

public final class SplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final LottieAnimationView logoAnimation;

  private SplashBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LottieAnimationView logoAnimation) {
    this.rootLayout = rootLayout;
    this.logoAnimation = logoAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    int id;
    // The only lookup: the block either reaches the return or breaks with the animation view's id.
    missingId: {
      LottieAnimationView logoAnimation =
          ViewBindings.findChildViewById(rootView, R.id.lottieAnimationSplashLogo);
      if (logoAnimation == null) {
        id = R.id.lottieAnimationSplashLogo;
        break missingId;
      }

      // The ConstraintLayout cast follows the lookup, so a missing animation view is reported
      // before a root of the wrong type.
      return new SplashBinding((ConstraintLayout) rootView, logoAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
