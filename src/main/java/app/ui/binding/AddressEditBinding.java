/*
 * Gives typed access to the nineteen child views of an address-editing layout whose root is a
 * NestedScrollView. Because the constructor is private, the static bind method is the only way to
 * build an instance. It looks up each child by id below a given root, in a fixed order, and either
 * returns a binding holding all of them or throws with the name of the first id it could not find.
 * The fields are final, so a binding always points at the views of the root it was bound to and
 * never looks them up again.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ru.mybox.app.R;

public final class AddressEditBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as
   * NestedScrollView so callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Every public field is assigned once in the constructor, and bind passes only lookups that came
   * back non-null, so callers can use these views without null checks.
   */
  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final ImageButton buttonAddressEdit;

  @NonNull
  public final MaterialButton buttonAddressSave;

  @NonNull
  public final ImageButton buttonRemoveAddress;

  @NonNull
  public final AppCompatEditText editTextAddressComment;

  @NonNull
  public final AppCompatEditText editTextAddressFlat;

  @NonNull
  public final AppCompatEditText editTextAddressFloor;

  @NonNull
  public final AppCompatEditText editTextAddressPorch;

  @NonNull
  public final SwitchCompat switchAddressPrivateHouse;

  @NonNull
  public final TextInputLayout textInputAddressFlat;

  @NonNull
  public final TextInputLayout textInputAddressFloor;

  @NonNull
  public final TextInputLayout textInputAddressPorch;

  @NonNull
  public final TextView textViewAddressComment;

  @NonNull
  public final TextView textViewAddressPrivateHouse;

  @NonNull
  public final TextView textViewAddressSubtitle;

  @NonNull
  public final TextView textViewAddressTitle;

  @NonNull
  public final TextView textViewBottomNotification;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final LinearLayout viewAddressTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument; the
   * parameters follow the same order as the fields.
   */
  private AddressEditBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout actionsContainer,
      @NonNull ImageButton buttonAddressEdit, @NonNull MaterialButton buttonAddressSave,
      @NonNull ImageButton buttonRemoveAddress, @NonNull AppCompatEditText editTextAddressComment,
      @NonNull AppCompatEditText editTextAddressFlat, @NonNull AppCompatEditText editTextAddressFloor,
      @NonNull AppCompatEditText editTextAddressPorch, @NonNull SwitchCompat switchAddressPrivateHouse,
      @NonNull TextInputLayout textInputAddressFlat, @NonNull TextInputLayout textInputAddressFloor,
      @NonNull TextInputLayout textInputAddressPorch, @NonNull TextView textViewAddressComment,
      @NonNull TextView textViewAddressPrivateHouse, @NonNull TextView textViewAddressSubtitle,
      @NonNull TextView textViewAddressTitle, @NonNull TextView textViewBottomNotification,
      @NonNull TextView textViewTitle, @NonNull LinearLayout viewAddressTitle) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.buttonAddressEdit = buttonAddressEdit;
    this.buttonAddressSave = buttonAddressSave;
    this.buttonRemoveAddress = buttonRemoveAddress;
    this.editTextAddressComment = editTextAddressComment;
    this.editTextAddressFlat = editTextAddressFlat;
    this.editTextAddressFloor = editTextAddressFloor;
    this.editTextAddressPorch = editTextAddressPorch;
    this.switchAddressPrivateHouse = switchAddressPrivateHouse;
    this.textInputAddressFlat = textInputAddressFlat;
    this.textInputAddressFloor = textInputAddressFloor;
    this.textInputAddressPorch = textInputAddressPorch;
    this.textViewAddressComment = textViewAddressComment;
    this.textViewAddressPrivateHouse = textViewAddressPrivateHouse;
    this.textViewAddressSubtitle = textViewAddressSubtitle;
    this.textViewAddressTitle = textViewAddressTitle;
    this.textViewBottomNotification = textViewBottomNotification;
    this.textViewTitle = textViewTitle;
    this.viewAddressTitle = viewAddressTitle;
  }

  /**
   * Satisfies ViewBinding with a narrower NestedScrollView return type; the object returned is the
   * same view that was passed to bind.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * rootView must be the root of this layout itself, not a parent of it: the lookups search below
   * rootView, and the root is then cast to NestedScrollView. The search stops at the first missing
   * view, so a layout lacking several views reports only the earliest one in this order. For
   * example, if every view up to editTextAddressFloor exists but editTextAddressPorch does not, id
   * still holds R.id.editTextAddressPorch when the block is left, and the exception message ends
   * with that id's resource name.
   */
  @NonNull
  public static AddressEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each step sets id before its lookup so that a break leaves id naming exactly the view that
      // was not found; swapping the two lines would report the previous view instead.
      id = R.id.actionsContainer;
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.buttonAddressEdit;
      ImageButton buttonAddressEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddressEdit == null) {
        break missingId;
      }

      id = R.id.buttonAddressSave;
      MaterialButton buttonAddressSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddressSave == null) {
        break missingId;
      }

      id = R.id.buttonRemoveAddress;
      ImageButton buttonRemoveAddress = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemoveAddress == null) {
        break missingId;
      }

      id = R.id.editTextAddressComment;
      AppCompatEditText editTextAddressComment = ViewBindings.findChildViewById(rootView, id);
      if (editTextAddressComment == null) {
        break missingId;
      }

      id = R.id.editTextAddressFlat;
      AppCompatEditText editTextAddressFlat = ViewBindings.findChildViewById(rootView, id);
      if (editTextAddressFlat == null) {
        break missingId;
      }

      id = R.id.editTextAddressFloor;
      AppCompatEditText editTextAddressFloor = ViewBindings.findChildViewById(rootView, id);
      if (editTextAddressFloor == null) {
        break missingId;
      }

      id = R.id.editTextAddressPorch;
      AppCompatEditText editTextAddressPorch = ViewBindings.findChildViewById(rootView, id);
      if (editTextAddressPorch == null) {
        break missingId;
      }

      // Typed as SwitchCompat by assignment, so a view with this id that is of another class
      // raises ClassCastException here instead of reaching the null check.
      id = R.id.switchAddressPrivateHouse;
      SwitchCompat switchAddressPrivateHouse = ViewBindings.findChildViewById(rootView, id);
      if (switchAddressPrivateHouse == null) {
        break missingId;
      }

      id = R.id.textInputAddressFlat;
      TextInputLayout textInputAddressFlat = ViewBindings.findChildViewById(rootView, id);
      if (textInputAddressFlat == null) {
        break missingId;
      }

      id = R.id.textInputAddressFloor;
      TextInputLayout textInputAddressFloor = ViewBindings.findChildViewById(rootView, id);
      if (textInputAddressFloor == null) {
        break missingId;
      }

      id = R.id.textInputAddressPorch;
      TextInputLayout textInputAddressPorch = ViewBindings.findChildViewById(rootView, id);
      if (textInputAddressPorch == null) {
        break missingId;
      }

      id = R.id.textViewAddressComment;
      TextView textViewAddressComment = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddressComment == null) {
        break missingId;
      }

      id = R.id.textViewAddressPrivateHouse;
      TextView textViewAddressPrivateHouse = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddressPrivateHouse == null) {
        break missingId;
      }

      id = R.id.textViewAddressSubtitle;
      TextView textViewAddressSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddressSubtitle == null) {
        break missingId;
      }

      id = R.id.textViewAddressTitle;
      TextView textViewAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddressTitle == null) {
        break missingId;
      }

      id = R.id.textViewBottomNotification;
      TextView textViewBottomNotification = ViewBindings.findChildViewById(rootView, id);
      if (textViewBottomNotification == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewAddressTitle;
      LinearLayout viewAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewAddressTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast of the root comes after the
      // lookups, so a root of the wrong type whose children are all present fails with
      // ClassCastException rather than with the missing-view error.
      return new AddressEditBinding((NestedScrollView) rootView, actionsContainer,
          buttonAddressEdit, buttonAddressSave, buttonRemoveAddress, editTextAddressComment,
          editTextAddressFlat, editTextAddressFloor, editTextAddressPorch,
          switchAddressPrivateHouse, textInputAddressFlat, textInputAddressFloor,
          textInputAddressPorch, textViewAddressComment, textViewAddressPrivateHouse,
          textViewAddressSubtitle, textViewAddressTitle, textViewBottomNotification,
          textViewTitle, viewAddressTitle);
    }
    // Runs only after a break, because the normal path through the block returns. getResourceName
    // turns the numeric id into its full resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
