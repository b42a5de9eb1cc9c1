/*
 * Holds typed references to a two-button layout whose root is a LinearLayout. bind looks up both
 * buttons below an already inflated root and builds the holder, or throws a NullPointerException
 * naming the first button it could not find. getRoot then returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.mybox.app.R;

public final class ApplyResetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final MaterialButton resetButton;

  private ApplyResetBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton applyButton,
      @NonNull MaterialButton resetButton) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.resetButton = resetButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplyResetBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.buttonApply;
      // findChildViewById searches the root's children and their descendants but never the root
      // itself, and returns null when nothing matches.
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.buttonReset;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of another type throws
      // ClassCastException and not the missing-view error.
      return new ApplyResetBinding((LinearLayout) rootView, applyButton, resetButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
