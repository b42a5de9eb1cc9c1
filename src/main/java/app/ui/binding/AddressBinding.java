/*
 * Collects typed references to the views of an address layout rooted in a ConstraintLayout: one
 * MaterialButton and eight TextViews. The static bind method is the only way to get an instance.
 * It looks each child up by id in a fixed order, hands all of them to the private constructor, and
 * throws on the first one it cannot find. The final fields then point at the same views for the
 * binding's whole life.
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

public final class AddressBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, whose return type is narrowed to ConstraintLayout so
   * callers get the concrete layout without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonAddressAction;

  @NonNull
  public final TextView textViewAddressCommentLabel;

  @NonNull
  public final TextView textViewAddressCommentText;

  @NonNull
  public final TextView textViewAddressFlat;

  @NonNull
  public final TextView textViewAddressFloor;

  @NonNull
  public final TextView textViewAddressLocality;

  @NonNull
  public final TextView textViewAddressPorch;

  @NonNull
  public final TextView textViewAddressStreetAndHouse;

  @NonNull
  public final TextView textViewAddressTitle;

  /**
   * Private so that an instance exists only after bind has found every view; it stores the
   * references as given and does no null checks itself.
   */
  private AddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonAddressAction, @NonNull TextView textViewAddressCommentLabel,
      @NonNull TextView textViewAddressCommentText, @NonNull TextView textViewAddressFlat,
      @NonNull TextView textViewAddressFloor, @NonNull TextView textViewAddressLocality,
      @NonNull TextView textViewAddressPorch, @NonNull TextView textViewAddressStreetAndHouse,
      @NonNull TextView textViewAddressTitle) {
    this.rootView = rootView;
    this.buttonAddressAction = buttonAddressAction;
    this.textViewAddressCommentLabel = textViewAddressCommentLabel;
    this.textViewAddressCommentText = textViewAddressCommentText;
    this.textViewAddressFlat = textViewAddressFlat;
    this.textViewAddressFloor = textViewAddressFloor;
    this.textViewAddressLocality = textViewAddressLocality;
    this.textViewAddressPorch = textViewAddressPorch;
    this.textViewAddressStreetAndHouse = textViewAddressStreetAndHouse;
    this.textViewAddressTitle = textViewAddressTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each step writes its id into id before searching, so a break out of the labelled block leaves
   * id naming the missing view. Only the first gap in lookup order is reported: if
   * textViewAddressFlat and textViewAddressFloor are both absent, the message names
   * textViewAddressFlat. A child found under the right id but of another type fails with
   * ClassCastException at the typed assignment instead.
   */
  @NonNull
  public static AddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonAddressAction;
      MaterialButton buttonAddressAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddressAction == null) {
        break missingId;
      }

      id = R.id.textViewAddressCommentLabel;
      TextView textViewAddressCommentLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddressCommentLabel == null) {
        break missingId;
      }

      id = R.id.textViewAddressCommentText;
      TextView textViewAddressCommentText = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddressCommentText == null) {
        break missingId;
      }

      id = R.id.textViewAddressFlat;
      TextView textViewAddressFlat = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddressFlat == null) {
        break missingId;
      }

      id = R.id.textViewAddressFloor;
      TextView textViewAddressFloor = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddressFloor == null) {
        break missingId;
      }

      id = R.id.textViewAddressLocality;
      TextView textViewAddressLocality = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddressLocality == null) {
        break missingId;
      }

      id = R.id.textViewAddressPorch;
      TextView textViewAddressPorch = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddressPorch == null) {
        break missingId;
      }

      id = R.id.textViewAddressStreetAndHouse;
      TextView textViewAddressStreetAndHouse = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddressStreetAndHouse == null) {
        break missingId;
      }

      id = R.id.textViewAddressTitle;
      TextView textViewAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddressTitle == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other type throws ClassCastException here,
      // after every child lookup has already succeeded.
      return new AddressBinding((ConstraintLayout) rootView, buttonAddressAction,
          textViewAddressCommentLabel, textViewAddressCommentText, textViewAddressFlat,
          textViewAddressFloor, textViewAddressLocality, textViewAddressPorch,
          textViewAddressStreetAndHouse, textViewAddressTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name so
    // the failure message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
