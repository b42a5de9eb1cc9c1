/*
 * Gives typed access to a cart section with bonus and promocode parts, rooted in a
 * ConstraintLayout: two ImageButtons, seven ConstraintLayout Groups, ten TextViews and one plain
 * View. It is built either from a view that is already inflated, through bind, or by inflating its
 * own layout through inflate, which ends in bind. bind looks all twenty children up by id in
 * declaration order and either returns a complete binding or throws, so no partly filled instance
 * exists. The fields are final, so the views the binding points at never change after
 * construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.mybox.app.R;

public final class CartGroupAmountBonusesBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it with the narrowed ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonBonusesSelectedActionEdit;

  @NonNull
  public final ImageButton buttonPromocodeSelectedActionEdit;

  /**
   * A ConstraintLayout Group draws nothing itself: setting its visibility applies to the views it
   * references by id in the layout, so toggling one of these groups can show or hide several views
   * at once.
   */
  @NonNull
  public final Group groupBonuses;

  /**
   * groupBonusesNormal, groupBonusesNotRegistered and groupBonusesSelected are separate objects,
   * and nothing in this class keeps their visibilities exclusive; any such rule must be kept by
   * the code that sets them.
   */
  @NonNull
  public final Group groupBonusesNormal;

  @NonNull
  public final Group groupBonusesNotRegistered;

  @NonNull
  public final Group groupBonusesSelected;

  @NonNull
  public final Group groupPromocode;

  @NonNull
  public final Group groupPromocodeNormal;

  @NonNull
  public final Group groupPromocodeSelected;

  @NonNull
  public final TextView textViewBonusesActionUse;

  @NonNull
  public final TextView textViewBonusesAvailableCount;

  @NonNull
  public final TextView textViewBonusesNotRegisteredActionWhatItIs;

  @NonNull
  public final TextView textViewBonusesNotRegisteredCount;

  @NonNull
  public final TextView textViewBonusesSelectedCount;

  @NonNull
  public final TextView textViewBonusesSelectedTitle;

  @NonNull
  public final TextView textViewPromocodeActionEnter;

  @NonNull
  public final TextView textViewPromocodeSelectedDescription;

  @NonNull
  public final TextView textViewPromocodeSelectedTitle;

  @NonNull
  public final TextView textViewPromocodeTitle;

  /**
   * Typed as plain View, so any view class under this id passes the lookup; only View members are
   * reachable without a cast.
   */
  @NonNull
  public final View viewPromocodeSelectedClickable;

  /**
   * Private; takes the twenty children in the same order bind finds them and stores each one
   * unchanged, with no checks of its own.
   */
  private CartGroupAmountBonusesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonBonusesSelectedActionEdit,
      @NonNull ImageButton buttonPromocodeSelectedActionEdit, @NonNull Group groupBonuses,
      @NonNull Group groupBonusesNormal, @NonNull Group groupBonusesNotRegistered,
      @NonNull Group groupBonusesSelected, @NonNull Group groupPromocode,
      @NonNull Group groupPromocodeNormal, @NonNull Group groupPromocodeSelected,
      @NonNull TextView textViewBonusesActionUse, @NonNull TextView textViewBonusesAvailableCount,
      @NonNull TextView textViewBonusesNotRegisteredActionWhatItIs,
      @NonNull TextView textViewBonusesNotRegisteredCount,
      @NonNull TextView textViewBonusesSelectedCount, @NonNull TextView textViewBonusesSelectedTitle,
      @NonNull TextView textViewPromocodeActionEnter,
      @NonNull TextView textViewPromocodeSelectedDescription,
      @NonNull TextView textViewPromocodeSelectedTitle, @NonNull TextView textViewPromocodeTitle,
      @NonNull View viewPromocodeSelectedClickable) {
    this.rootView = rootView;
    this.buttonBonusesSelectedActionEdit = buttonBonusesSelectedActionEdit;
    this.buttonPromocodeSelectedActionEdit = buttonPromocodeSelectedActionEdit;
    this.groupBonuses = groupBonuses;
    this.groupBonusesNormal = groupBonusesNormal;
    this.groupBonusesNotRegistered = groupBonusesNotRegistered;
    this.groupBonusesSelected = groupBonusesSelected;
    this.groupPromocode = groupPromocode;
    this.groupPromocodeNormal = groupPromocodeNormal;
    this.groupPromocodeSelected = groupPromocodeSelected;
    this.textViewBonusesActionUse = textViewBonusesActionUse;
    this.textViewBonusesAvailableCount = textViewBonusesAvailableCount;
    this.textViewBonusesNotRegisteredActionWhatItIs = textViewBonusesNotRegisteredActionWhatItIs;
    this.textViewBonusesNotRegisteredCount = textViewBonusesNotRegisteredCount;
    this.textViewBonusesSelectedCount = textViewBonusesSelectedCount;
    this.textViewBonusesSelectedTitle = textViewBonusesSelectedTitle;
    this.textViewPromocodeActionEnter = textViewPromocodeActionEnter;
    this.textViewPromocodeSelectedDescription = textViewPromocodeSelectedDescription;
    this.textViewPromocodeSelectedTitle = textViewPromocodeSelectedTitle;
    this.textViewPromocodeTitle = textViewPromocodeTitle;
    this.viewPromocodeSelectedClickable = viewPromocodeSelectedClickable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Records each id before searching for it, so a break leaves id pointing at the missing view.
   * The first absent id wins: if groupPromocode and textViewPromocodeTitle are both missing, the
   * message names groupPromocode, because it is looked up seventh and the text view nineteenth.
   */
  @NonNull
  public static CartGroupAmountBonusesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonBonusesSelectedActionEdit;
      ImageButton buttonBonusesSelectedActionEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonBonusesSelectedActionEdit == null) {
        break missingId;
      }

      id = R.id.buttonPromocodeSelectedActionEdit;
      ImageButton buttonPromocodeSelectedActionEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonPromocodeSelectedActionEdit == null) {
        break missingId;
      }

      // Groups are found by id like any other child, so a Group absent from the layout fails bind
      // just as a missing TextView would.
      id = R.id.groupBonuses;
      Group groupBonuses = ViewBindings.findChildViewById(rootView, id);
      if (groupBonuses == null) {
        break missingId;
      }

      id = R.id.groupBonusesNormal;
      Group groupBonusesNormal = ViewBindings.findChildViewById(rootView, id);
      if (groupBonusesNormal == null) {
        break missingId;
      }

      id = R.id.groupBonusesNotRegistered;
      Group groupBonusesNotRegistered = ViewBindings.findChildViewById(rootView, id);
      if (groupBonusesNotRegistered == null) {
        break missingId;
      }

      id = R.id.groupBonusesSelected;
      Group groupBonusesSelected = ViewBindings.findChildViewById(rootView, id);
      if (groupBonusesSelected == null) {
        break missingId;
      }

      id = R.id.groupPromocode;
      Group groupPromocode = ViewBindings.findChildViewById(rootView, id);
      if (groupPromocode == null) {
        break missingId;
      }

      id = R.id.groupPromocodeNormal;
      Group groupPromocodeNormal = ViewBindings.findChildViewById(rootView, id);
      if (groupPromocodeNormal == null) {
        break missingId;
      }

      id = R.id.groupPromocodeSelected;
      Group groupPromocodeSelected = ViewBindings.findChildViewById(rootView, id);
      if (groupPromocodeSelected == null) {
        break missingId;
      }

      id = R.id.textViewBonusesActionUse;
      TextView textViewBonusesActionUse = ViewBindings.findChildViewById(rootView, id);
      if (textViewBonusesActionUse == null) {
        break missingId;
      }

      id = R.id.textViewBonusesAvailableCount;
      TextView textViewBonusesAvailableCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewBonusesAvailableCount == null) {
        break missingId;
      }

      id = R.id.textViewBonusesNotRegisteredActionWhatItIs;
      TextView textViewBonusesNotRegisteredActionWhatItIs = ViewBindings.findChildViewById(rootView, id);
      if (textViewBonusesNotRegisteredActionWhatItIs == null) {
        break missingId;
      }

      id = R.id.textViewBonusesNotRegisteredCount;
      TextView textViewBonusesNotRegisteredCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewBonusesNotRegisteredCount == null) {
        break missingId;
      }

      id = R.id.textViewBonusesSelectedCount;
      TextView textViewBonusesSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewBonusesSelectedCount == null) {
        break missingId;
      }

      id = R.id.textViewBonusesSelectedTitle;
      TextView textViewBonusesSelectedTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewBonusesSelectedTitle == null) {
        break missingId;
      }

      id = R.id.textViewPromocodeActionEnter;
      TextView textViewPromocodeActionEnter = ViewBindings.findChildViewById(rootView, id);
      if (textViewPromocodeActionEnter == null) {
        break missingId;
      }

      id = R.id.textViewPromocodeSelectedDescription;
      TextView textViewPromocodeSelectedDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewPromocodeSelectedDescription == null) {
        break missingId;
      }

      id = R.id.textViewPromocodeSelectedTitle;
      TextView textViewPromocodeSelectedTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPromocodeSelectedTitle == null) {
        break missingId;
      }

      id = R.id.textViewPromocodeTitle;
      TextView textViewPromocodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPromocodeTitle == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all twenty ids resolved to views of the
      // expected types.
      id = R.id.viewPromocodeSelectedClickable;
      View viewPromocodeSelectedClickable = ViewBindings.findChildViewById(rootView, id);
      if (viewPromocodeSelectedClickable == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here rather than the
      // missing-view exception.
      return new CartGroupAmountBonusesBinding((ConstraintLayout) rootView,
          buttonBonusesSelectedActionEdit, buttonPromocodeSelectedActionEdit, groupBonuses,
          groupBonusesNormal, groupBonusesNotRegistered, groupBonusesSelected, groupPromocode,
          groupPromocodeNormal, groupPromocodeSelected, textViewBonusesActionUse,
          textViewBonusesAvailableCount, textViewBonusesNotRegisteredActionWhatItIs,
          textViewBonusesNotRegisteredCount, textViewBonusesSelectedCount, textViewBonusesSelectedTitle,
          textViewPromocodeActionEnter, textViewPromocodeSelectedDescription,
          textViewPromocodeSelectedTitle, textViewPromocodeTitle, viewPromocodeSelectedClickable);
    }
    // Only reached through a break; the resource name of the missing id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates R.layout.view_cart_group_amount_bonuses_1 and binds it. Passing false makes inflate
   * return the layout's own root instead of parent, which is the root bind needs; attaching is
   * then done by hand with addView. When attachToParent is true, parent must be non-null or
   * addView throws NullPointerException. When it is false, parent may be null.
   */
  @NonNull
  public static CartGroupAmountBonusesBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_cart_group_amount_bonuses_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after addView, so if a lookup then throws, the view is already attached to
    // parent; nothing here removes it.
    return bind(root);
  }
}
