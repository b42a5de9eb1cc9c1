/*
 * Gives typed references to the views of the cart layout view_cart_group_amount_bonuses_2, whose
 * root is a ConstraintLayout, so callers can reach the bonuses and promocode controls without
 * their own lookups. inflate builds the layout, may add it to the parent, and hands the layout
 * root to bind. bind looks up each of the 21 required child ids in turn and builds an instance
 * only once every one has been found. A missing id ends binding with a NullPointerException naming
 * that id, so a caller never gets a binding with an unset field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mybox.app.R;

public final class CartGroupAmountBonusesBinding2 implements ViewBinding {
  /**
   * The layout root itself, returned by getRoot; it is the same object that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonBonusesSelectedActionEdit;

  @NonNull
  public final ImageButton buttonPromocodeSelectedActionEdit;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility applies to every view
   * it references in the layout.
   */
  @NonNull
  public final Group groupBonuses;

  @NonNull
  public final Group groupBonusesNormal;

  @NonNull
  public final Group groupBonusesSelected;

  @NonNull
  public final Group groupPromocode;

  @NonNull
  public final Group groupPromocodeNormal;

  @NonNull
  public final Group groupPromocodeSelected;

  @NonNull
  public final ImageView imageViewBonusesSelectedChecked;

  @NonNull
  public final ImageView imageViewBonusesUnchecked;

  @NonNull
  public final ImageView imageViewPromocodeUnchecked;

  @NonNull
  public final TextView textViewBonusesSelectedCount;

  @NonNull
  public final TextView textViewBonusesSelectedTitle;

  @NonNull
  public final TextView textViewBonusesTitle;

  /**
   * Declared and looked up as an ImageView, so code that treats it as a TextView will not compile.
   */
  @NonNull
  public final ImageView textViewPromocodeSelectedChecked;

  @NonNull
  public final TextView textViewPromocodeSelectedDescription;

  @NonNull
  public final TextView textViewPromocodeSelectedTitle;

  @NonNull
  public final TextView textViewPromocodeTitle;

  @NonNull
  public final View viewBonusesClickable;

  @NonNull
  public final View viewPromocodeClickable;

  @NonNull
  public final View viewPromocodeSelectedClickable;

  /**
   * Private, so bind is the only way to get an instance; it stores views that bind has already
   * checked, which is why every field can be final and non-null.
   */
  private CartGroupAmountBonusesBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonBonusesSelectedActionEdit,
      @NonNull ImageButton buttonPromocodeSelectedActionEdit, @NonNull Group groupBonuses,
      @NonNull Group groupBonusesNormal, @NonNull Group groupBonusesSelected,
      @NonNull Group groupPromocode, @NonNull Group groupPromocodeNormal,
      @NonNull Group groupPromocodeSelected, @NonNull ImageView imageViewBonusesSelectedChecked,
      @NonNull ImageView imageViewBonusesUnchecked, @NonNull ImageView imageViewPromocodeUnchecked,
      @NonNull TextView textViewBonusesSelectedCount,
      @NonNull TextView textViewBonusesSelectedTitle, @NonNull TextView textViewBonusesTitle,
      @NonNull ImageView textViewPromocodeSelectedChecked,
      @NonNull TextView textViewPromocodeSelectedDescription,
      @NonNull TextView textViewPromocodeSelectedTitle, @NonNull TextView textViewPromocodeTitle,
      @NonNull View viewBonusesClickable, @NonNull View viewPromocodeClickable,
      @NonNull View viewPromocodeSelectedClickable) {
    this.rootView = rootView;
    this.buttonBonusesSelectedActionEdit = buttonBonusesSelectedActionEdit;
    this.buttonPromocodeSelectedActionEdit = buttonPromocodeSelectedActionEdit;
    this.groupBonuses = groupBonuses;
    this.groupBonusesNormal = groupBonusesNormal;
    this.groupBonusesSelected = groupBonusesSelected;
    this.groupPromocode = groupPromocode;
    this.groupPromocodeNormal = groupPromocodeNormal;
    this.groupPromocodeSelected = groupPromocodeSelected;
    this.imageViewBonusesSelectedChecked = imageViewBonusesSelectedChecked;
    this.imageViewBonusesUnchecked = imageViewBonusesUnchecked;
    this.imageViewPromocodeUnchecked = imageViewPromocodeUnchecked;
    this.textViewBonusesSelectedCount = textViewBonusesSelectedCount;
    this.textViewBonusesSelectedTitle = textViewBonusesSelectedTitle;
    this.textViewBonusesTitle = textViewBonusesTitle;
    this.textViewPromocodeSelectedChecked = textViewPromocodeSelectedChecked;
    this.textViewPromocodeSelectedDescription = textViewPromocodeSelectedDescription;
    this.textViewPromocodeSelectedTitle = textViewPromocodeSelectedTitle;
    this.textViewPromocodeTitle = textViewPromocodeTitle;
    this.viewBonusesClickable = viewBonusesClickable;
    this.viewPromocodeClickable = viewPromocodeClickable;
    this.viewPromocodeSelectedClickable = viewPromocodeSelectedClickable;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves each required child of rootView by id, in declaration order, through
   * ViewBindings.findChildViewById, which returns null when no descendant carries the id. rootView
   * must be a ConstraintLayout, because the final cast throws ClassCastException for any other
   * type. That cast runs only after all lookups succeed, so a missing view is reported before a
   * wrong root type.
   */
  @NonNull
  public static CartGroupAmountBonusesBinding2 bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Example: if both groupBonuses and textViewPromocodeTitle are absent, the groupBonuses lookup
    // breaks out first and the later lookups never run. The error then names groupBonuses only.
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

      id = R.id.imageViewBonusesSelectedChecked;
      ImageView imageViewBonusesSelectedChecked = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBonusesSelectedChecked == null) {
        break missingId;
      }

      id = R.id.imageViewBonusesUnchecked;
      ImageView imageViewBonusesUnchecked = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBonusesUnchecked == null) {
        break missingId;
      }

      id = R.id.imageViewPromocodeUnchecked;
      ImageView imageViewPromocodeUnchecked = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPromocodeUnchecked == null) {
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

      id = R.id.textViewBonusesTitle;
      TextView textViewBonusesTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewBonusesTitle == null) {
        break missingId;
      }

      id = R.id.textViewPromocodeSelectedChecked;
      ImageView textViewPromocodeSelectedChecked = ViewBindings.findChildViewById(rootView, id);
      if (textViewPromocodeSelectedChecked == null) {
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

      id = R.id.viewBonusesClickable;
      View viewBonusesClickable = ViewBindings.findChildViewById(rootView, id);
      if (viewBonusesClickable == null) {
        break missingId;
      }

      id = R.id.viewPromocodeClickable;
      View viewPromocodeClickable = ViewBindings.findChildViewById(rootView, id);
      if (viewPromocodeClickable == null) {
        break missingId;
      }

      id = R.id.viewPromocodeSelectedClickable;
      View viewPromocodeSelectedClickable = ViewBindings.findChildViewById(rootView, id);
      if (viewPromocodeSelectedClickable == null) {
        break missingId;
      }

      // Reached only when all 21 lookups returned non-null; the root is not looked up but passed
      // in as the binding's own root.
      return new CartGroupAmountBonusesBinding2((ConstraintLayout) rootView,
          buttonBonusesSelectedActionEdit, buttonPromocodeSelectedActionEdit, groupBonuses,
          groupBonusesNormal, groupBonusesSelected, groupPromocode, groupPromocodeNormal,
          groupPromocodeSelected, imageViewBonusesSelectedChecked, imageViewBonusesUnchecked,
          imageViewPromocodeUnchecked, textViewBonusesSelectedCount,
          textViewBonusesSelectedTitle, textViewBonusesTitle, textViewPromocodeSelectedChecked,
          textViewPromocodeSelectedDescription, textViewPromocodeSelectedTitle,
          textViewPromocodeTitle, viewBonusesClickable, viewPromocodeClickable,
          viewPromocodeSelectedClickable);
    }
    // Reached only through a break, where id still holds the id of the view that was not found;
    // getResourceName turns that number into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding fails with an exception rather than returning null, so a caller never holds a partly
    // bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static CartGroupAmountBonusesBinding2 inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand. LayoutInflater.inflate with
    // attachToRoot true returns the parent instead of the layout root, and bind needs the root.
    // parent is still passed so the root gets layout params that suit it.
    View root = inflater.inflate(R.layout.view_cart_group_amount_bonuses_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the new root whether or not it was attached; a layout lacking any required view throws
    // here.
    return bind(root);
  }
}
