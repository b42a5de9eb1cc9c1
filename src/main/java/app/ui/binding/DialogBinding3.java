/*
 * Binds a dialog layout whose LinearLayout root holds an action button, an image, a message and a
 * title. bind checks the four children in order and builds the holder only when all of them exist.
 * Otherwise it throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.mybox.app.R;

public final class DialogBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to the buttonDialogAction id.
   */
  @NonNull
  public final MaterialButton buttonAction;

  @NonNull
  public final ImageView imageDialog;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textDialogTitle;

  private DialogBinding3(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonAction,
      @NonNull ImageView imageDialog, @NonNull TextView textMessage,
      @NonNull TextView textDialogTitle) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.imageDialog = imageDialog;
    this.textMessage = textMessage;
    this.textDialogTitle = textDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding3 bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.buttonDialogAction;
      MaterialButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      // The image view is required like the others. A layout lacking imageViewDialogImage fails
      // here even if the message and title views exist.
      id = R.id.imageViewDialogImage;
      ImageView imageDialog = ViewBindings.findChildViewById(rootView, id);
      if (imageDialog == null) {
        break missingId;
      }

      id = R.id.textViewDialogMessage;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textViewDialogTitle;
      TextView textDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDialogTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all four lookups succeed.
      return new DialogBinding3((LinearLayout) rootView, buttonAction, imageDialog, textMessage,
          textDialogTitle);
    }
    // The message carries the full resource name of the first missing id, for example the one for
    // textViewDialogTitle when only the title view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
