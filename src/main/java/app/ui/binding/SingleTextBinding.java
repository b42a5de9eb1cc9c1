package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout that is a single TextView. The root and buttonSkip are the same object.
 */
public final class SingleTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView buttonSkip;

  private SingleTextBinding(@NonNull TextView rootView, @NonNull TextView buttonSkip) {
    this.rootView = rootView;
    this.buttonSkip = buttonSkip;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextBinding bind(@NonNull View rootView) {
    // Without this check the cast would let null through and the binding would hold null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView buttonSkip = (TextView) rootView;

    return new SingleTextBinding((TextView) rootView, buttonSkip);
  }
}
