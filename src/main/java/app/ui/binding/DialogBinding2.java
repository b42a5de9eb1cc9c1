/*
 * Binds a LinearLayout root to five required views: negative and positive MaterialButtons, an
 * actions LinearLayout, and message and title text views. bind resolves them by id in alphabetical
 * order and constructs the instance only when all five are found. A missing view raises
 * NullPointerException with its resource name. Callers inflate the layout themselves, since no
 * inflate method is provided.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.mybox.app.R;

public final class DialogBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both action buttons are required, so the layout must contain each id even if a caller uses
   * only one of them.
   */
  @NonNull
  public final MaterialButton buttonDialogActionNegative;

  @NonNull
  public final MaterialButton buttonDialogActionPositive;

  @NonNull
  public final LinearLayout layoutActions;

  @NonNull
  public final TextView textViewDialogMessage;

  @NonNull
  public final TextView textViewDialogTitle;

  private DialogBinding2(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonDialogActionNegative,
      @NonNull MaterialButton buttonDialogActionPositive,
      @NonNull LinearLayout layoutActions, @NonNull TextView textViewDialogMessage,
      @NonNull TextView textViewDialogTitle) {
    this.rootView = rootView;
    this.buttonDialogActionNegative = buttonDialogActionNegative;
    this.buttonDialogActionPositive = buttonDialogActionPositive;
    this.layoutActions = layoutActions;
    this.textViewDialogMessage = textViewDialogMessage;
    this.textViewDialogTitle = textViewDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonDialogActionNegative;
      // The lookup searches the whole subtree below rootView, so the buttons are found even if
      // they are nested inside another container such as layoutActions.
      MaterialButton buttonDialogActionNegative = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogActionNegative == null) {
        break missingId;
      }

      id = R.id.buttonDialogActionPositive;
      MaterialButton buttonDialogActionPositive = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogActionPositive == null) {
        break missingId;
      }

      id = R.id.layoutActions;
      LinearLayout layoutActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutActions == null) {
        break missingId;
      }

      // If the buttons and layoutActions resolve but the message view is missing, the block exits
      // here with id equal to R.id.textViewDialogMessage, and the title is never searched for.
      id = R.id.textViewDialogMessage;
      TextView textViewDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogMessage == null) {
        break missingId;
      }

      id = R.id.textViewDialogTitle;
      TextView textViewDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogBinding2((LinearLayout) rootView, buttonDialogActionNegative,
          buttonDialogActionPositive, layoutActions, textViewDialogMessage, textViewDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
