/*
 * Binds a dialog layout whose root is a ConstraintLayout to its two MaterialButtons, an image, and
 * title and message texts. bind checks each of the five ids in order and returns an instance only
 * when all of them resolve, so code showing the dialog can use every field without null checks. A
 * missing id stops binding with a NullPointerException that carries that id's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.mybox.app.R;

public final class DialogBinding4 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonDialogAction1;

  @NonNull
  public final MaterialButton buttonDialogAction2;

  @NonNull
  public final ImageView imageViewDialogImage;

  @NonNull
  public final TextView textViewDialogMessage;

  @NonNull
  public final TextView textViewDialogTitle;

  /**
   * Private; only bind creates instances, and only after all five views have been found.
   */
  private DialogBinding4(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonDialogAction1, @NonNull MaterialButton buttonDialogAction2,
      @NonNull ImageView imageViewDialogImage, @NonNull TextView textViewDialogMessage,
      @NonNull TextView textViewDialogTitle) {
    this.rootView = rootView;
    this.buttonDialogAction1 = buttonDialogAction1;
    this.buttonDialogAction2 = buttonDialogAction2;
    this.imageViewDialogImage = imageViewDialogImage;
    this.textViewDialogMessage = textViewDialogMessage;
    this.textViewDialogTitle = textViewDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Example: if imageViewDialogImage is absent, the two button lookups succeed, id is set to
   * R.id.imageViewDialogImage and the break leaves the block. The exception names that id, and the
   * text lookups never run.
   */
  @NonNull
  public static DialogBinding4 bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.buttonDialogAction1;
      MaterialButton buttonDialogAction1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogAction1 == null) {
        break missingId;
      }

      id = R.id.buttonDialogAction2;
      MaterialButton buttonDialogAction2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogAction2 == null) {
        break missingId;
      }

      id = R.id.imageViewDialogImage;
      ImageView imageViewDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDialogImage == null) {
        break missingId;
      }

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

      // The ConstraintLayout cast is attempted only here, after all five lookups, so a root of
      // another type fails with ClassCastException at this point.
      return new DialogBinding4((ConstraintLayout) rootView, buttonDialogAction1,
          buttonDialogAction2, imageViewDialogImage, textViewDialogMessage, textViewDialogTitle);
    }
    // Reached only through a break; getResourceName maps the numeric id of the absent view to its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
