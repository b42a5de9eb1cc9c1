/*
 * Binds the empty-state layout, a ConstraintLayout with one material button and one message text
 * view. bind finds the button first and then the text, throwing a NullPointerException with the
 * resource name of the first absent id. Otherwise it returns an instance whose final fields hold
 * both views and the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.mybox.app.R;

public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonEmpty;

  @NonNull
  public final TextView textViewEmptyMessage;

  private EmptyStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonEmpty, @NonNull TextView textViewEmptyMessage) {
    this.rootView = rootView;
    this.buttonEmpty = buttonEmpty;
    this.textViewEmptyMessage = textViewEmptyMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that is missing.
    int id;
    missingId: {
      id = R.id.buttonEmpty;
      MaterialButton buttonEmpty = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmpty == null) {
        break missingId;
      }

      id = R.id.textViewEmptyMessage;
      TextView textViewEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmptyMessage == null) {
        break missingId;
      }

      // When both children exist but the root is not a ConstraintLayout, this cast throws
      // ClassCastException instead.
      return new EmptyStateBinding((ConstraintLayout) rootView, buttonEmpty, textViewEmptyMessage);
    }
    // Example: a layout that has the message view but no buttonEmpty breaks out at the first
    // check, so the text view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
