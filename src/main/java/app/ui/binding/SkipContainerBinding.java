package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.mybox.app.R;

/**
 * Binding for the included skip container: a FrameLayout root holding the skip button.
 */
public final class SkipContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton buttonSkip;

  private SkipContainerBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton buttonSkip) {
    this.rootView = rootView;
    this.buttonSkip = buttonSkip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkipContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonSkip;
      MaterialButton buttonSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      return new SkipContainerBinding((FrameLayout) rootView, buttonSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
