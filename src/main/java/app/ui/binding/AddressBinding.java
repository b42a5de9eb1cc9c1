package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import j1.a_2;
import j1.b_2;
import ru.mybox.app.R;

/**
 * Binds a ConstraintLayout root with an action MaterialButton and eight address TextViews. All
 * nine are required.
 */
public final class AddressBinding implements a_2 {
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
   * Eight of the nine view parameters are TextViews in a row, so reordering here or in bind's
   * return still compiles while putting text in the wrong field.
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

  @NonNull
  public static AddressBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. id is reassigned before each one, so a break leaves it naming
    // the view that was absent.
    missingId: {
      id = R.ViewIds.buttonAddressAction;
      // MaterialButton is cast directly, so a plain Button under this id throws ClassCastException
      // instead of the missing-view message.
      MaterialButton buttonAddressAction = (MaterialButton) b_2.a(rootView, id);
      if (buttonAddressAction == null) {
        break missingId;
      }

      id = R.ViewIds.textViewAddressCommentLabel;
      TextView textViewAddressCommentLabel = (TextView) b_2.a(rootView, id);
      if (textViewAddressCommentLabel == null) {
        break missingId;
      }

      id = R.ViewIds.textViewAddressCommentText;
      TextView textViewAddressCommentText = (TextView) b_2.a(rootView, id);
      if (textViewAddressCommentText == null) {
        break missingId;
      }

      id = R.ViewIds.textViewAddressFlat;
      TextView textViewAddressFlat = (TextView) b_2.a(rootView, id);
      if (textViewAddressFlat == null) {
        break missingId;
      }

      id = R.ViewIds.textViewAddressFloor;
      TextView textViewAddressFloor = (TextView) b_2.a(rootView, id);
      if (textViewAddressFloor == null) {
        break missingId;
      }

      id = R.ViewIds.textViewAddressLocality;
      TextView textViewAddressLocality = (TextView) b_2.a(rootView, id);
      if (textViewAddressLocality == null) {
        break missingId;
      }

      id = R.ViewIds.textViewAddressPorch;
      TextView textViewAddressPorch = (TextView) b_2.a(rootView, id);
      if (textViewAddressPorch == null) {
        break missingId;
      }

      id = R.ViewIds.textViewAddressStreetAndHouse;
      TextView textViewAddressStreetAndHouse = (TextView) b_2.a(rootView, id);
      if (textViewAddressStreetAndHouse == null) {
        break missingId;
      }

      id = R.ViewIds.textViewAddressTitle;
      TextView textViewAddressTitle = (TextView) b_2.a(rootView, id);
      if (textViewAddressTitle == null) {
        break missingId;
      }

      return new AddressBinding((ConstraintLayout) rootView, buttonAddressAction,
          textViewAddressCommentLabel, textViewAddressCommentText, textViewAddressFlat,
          textViewAddressFloor, textViewAddressLocality, textViewAddressPorch,
          textViewAddressStreetAndHouse, textViewAddressTitle);
    }
    // If textViewAddressFloor is the first absent view, the message is "Missing required view with
    // ID: " followed by that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
