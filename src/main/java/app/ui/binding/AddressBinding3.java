/*
 * Collects the four child views of an address screen, whose root is a BaseStateContainer, into one
 * holder with final fields. bind looks up each child by resource id in a fixed order and stops at
 * the first one that is absent, throwing an exception that names that id. When every child is
 * found, bind casts the root and builds the instance through the private constructor. getRoot then
 * returns that same root to whoever displays the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import ru.cynetro.mybox.presentation.base.BaseStateContainer;
import ru.mybox.app.R;

public final class AddressBinding3 implements ViewBinding {
  @NonNull
  private final BaseStateContainer rootContainer;

  @NonNull
  public final ImageButton editButton;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout titleLayout;

  private AddressBinding3(@NonNull BaseStateContainer rootContainer, @NonNull ImageButton editButton,
      @NonNull MaterialButton nextButton, @NonNull TextView titleText,
      @NonNull LinearLayout titleLayout) {
    this.rootContainer = rootContainer;
    this.editButton = editButton;
    this.nextButton = nextButton;
    this.titleText = titleText;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public BaseStateContainer getRoot() {
    return rootContainer;
  }

  @NonNull
  public static AddressBinding3 bind(@NonNull View rootView) {
    int id;
    // Each failed lookup stores its id and breaks out of this labeled block to the throw below, so
    // reaching the return means every lookup succeeded. Checks run in the written order: if both
    // the edit and next buttons are missing, only buttonAddressEdit is reported.
    missingId: {
      ImageButton editButton = ViewBindings.findChildViewById(rootView, R.id.buttonAddressEdit);
      if (editButton == null) {
        id = R.id.buttonAddressEdit;
        break missingId;
      }

      MaterialButton nextButton =
          ViewBindings.findChildViewById(rootView, R.id.buttonAddressNext);
      if (nextButton == null) {
        id = R.id.buttonAddressNext;
        break missingId;
      }

      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.textViewAddressTitle);
      if (titleText == null) {
        id = R.id.textViewAddressTitle;
        break missingId;
      }

      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, R.id.viewAddressTitle);
      if (titleLayout == null) {
        id = R.id.viewAddressTitle;
        break missingId;
      }

      // The root is cast only after all four children were found, so a missing child is reported
      // before a root of the wrong type, which would raise ClassCastException.
      return new AddressBinding3((BaseStateContainer) rootView, editButton, nextButton, titleText,
          titleLayout);
    }
    // getResourceName turns the numeric id into its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
