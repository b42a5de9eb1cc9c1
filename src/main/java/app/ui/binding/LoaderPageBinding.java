/*
 * Wraps a layout whose root is itself a LottieAnimationView, so there are no children to look up;
 * inflate builds the view from view_loader_page and hands it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import ru.mybox.app.R;

public final class LoaderPageBinding implements ViewBinding {
  @NonNull
  private final LottieAnimationView rootView;

  private LoaderPageBinding(@NonNull LottieAnimationView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LottieAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaderPageBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only check, and the message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LoaderPageBinding((LottieAnimationView) rootView);
  }

  @NonNull
  public static LoaderPageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the view afterwards makes the inflated view, not the parent,
    // the root passed to bind.
    View root = inflater.inflate(R.layout.view_loader_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
