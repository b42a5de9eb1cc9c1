/*
 * Binds the eleven child views of a product dialog layout with a ConstraintLayout root: one action
 * button, a description, a title and eight text views in label and value pairs. bind looks up each
 * child by id in a fixed order and either returns a binding that holds all of them or throws with
 * the resource name of the first id it could not find. getRoot returns the same ConstraintLayout
 * passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import ru.mybox.app.R;

public final class ProductDialogBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only field that is not a plain TextView; assigning the lookup to MaterialButton casts it,
   * so a view with this id of another class throws ClassCastException during bind.
   */
  @NonNull
  public final MaterialButton buttonDialogProductAction;

  /**
   * The fields come in name pairs such as textViewDialogCarbon and textViewDialogCarbonValue, but
   * the binding treats each one as an independent TextView; nothing here links a label to its
   * value, so callers must fill each one themselves.
   */
  @NonNull
  public final TextView textViewDialogCarbon;

  @NonNull
  public final TextView textViewDialogCarbonValue;

  @NonNull
  public final TextView textViewDialogDescription;

  @NonNull
  public final TextView textViewDialogEnergy;

  @NonNull
  public final TextView textViewDialogEnergyValue;

  @NonNull
  public final TextView textViewDialogFats;

  @NonNull
  public final TextView textViewDialogFatsValue;

  @NonNull
  public final TextView textViewDialogProductTitle;

  @NonNull
  public final TextView textViewDialogProteins;

  @NonNull
  public final TextView textViewDialogProteinsValue;

  /**
   * Private, so instances exist only through bind, after every argument was checked for null.
   */
  private ProductDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonDialogProductAction,
      @NonNull TextView textViewDialogCarbon, @NonNull TextView textViewDialogCarbonValue,
      @NonNull TextView textViewDialogDescription, @NonNull TextView textViewDialogEnergy,
      @NonNull TextView textViewDialogEnergyValue, @NonNull TextView textViewDialogFats,
      @NonNull TextView textViewDialogFatsValue, @NonNull TextView textViewDialogProductTitle,
      @NonNull TextView textViewDialogProteins, @NonNull TextView textViewDialogProteinsValue) {
    this.rootView = rootView;
    this.buttonDialogProductAction = buttonDialogProductAction;
    this.textViewDialogCarbon = textViewDialogCarbon;
    this.textViewDialogCarbonValue = textViewDialogCarbonValue;
    this.textViewDialogDescription = textViewDialogDescription;
    this.textViewDialogEnergy = textViewDialogEnergy;
    this.textViewDialogEnergyValue = textViewDialogEnergyValue;
    this.textViewDialogFats = textViewDialogFats;
    this.textViewDialogFatsValue = textViewDialogFatsValue;
    this.textViewDialogProductTitle = textViewDialogProductTitle;
    this.textViewDialogProteins = textViewDialogProteins;
    this.textViewDialogProteinsValue = textViewDialogProteinsValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the dialog layout's ConstraintLayout root. The lookup order is the action
   * button, then carbon, carbon value, description, energy, energy value, fats, fats value, title,
   * proteins and proteins value. For example, if textViewDialogFats is present but
   * textViewDialogFatsValue is missing, the block is left at that step with id equal to
   * R.id.textViewDialogFatsValue, and none of the three later views is looked up.
   */
  @NonNull
  public static ProductDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is set before each lookup so that the value it holds after a break always belongs to
      // the view that failed.
      id = R.id.buttonDialogProductAction;
      MaterialButton buttonDialogProductAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogProductAction == null) {
        break missingId;
      }

      id = R.id.textViewDialogCarbon;
      TextView textViewDialogCarbon = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogCarbon == null) {
        break missingId;
      }

      id = R.id.textViewDialogCarbonValue;
      TextView textViewDialogCarbonValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogCarbonValue == null) {
        break missingId;
      }

      id = R.id.textViewDialogDescription;
      TextView textViewDialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogDescription == null) {
        break missingId;
      }

      id = R.id.textViewDialogEnergy;
      TextView textViewDialogEnergy = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogEnergy == null) {
        break missingId;
      }

      id = R.id.textViewDialogEnergyValue;
      TextView textViewDialogEnergyValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogEnergyValue == null) {
        break missingId;
      }

      id = R.id.textViewDialogFats;
      TextView textViewDialogFats = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogFats == null) {
        break missingId;
      }

      id = R.id.textViewDialogFatsValue;
      TextView textViewDialogFatsValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogFatsValue == null) {
        break missingId;
      }

      id = R.id.textViewDialogProductTitle;
      TextView textViewDialogProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogProductTitle == null) {
        break missingId;
      }

      id = R.id.textViewDialogProteins;
      TextView textViewDialogProteins = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogProteins == null) {
        break missingId;
      }

      id = R.id.textViewDialogProteinsValue;
      TextView textViewDialogProteinsValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogProteinsValue == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The root is cast afterwards, so a root of
      // the wrong type with every child present throws ClassCastException rather than the
      // missing-view exception.
      return new ProductDialogBinding((ConstraintLayout) rootView, buttonDialogProductAction,
          textViewDialogCarbon, textViewDialogCarbonValue, textViewDialogDescription,
          textViewDialogEnergy, textViewDialogEnergyValue, textViewDialogFats,
          textViewDialogFatsValue, textViewDialogProductTitle, textViewDialogProteins,
          textViewDialogProteinsValue);
    }
    // getResourceName expands the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a dialog built from an incomplete layout fails at bind time instead of
    // later, when a null view is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
