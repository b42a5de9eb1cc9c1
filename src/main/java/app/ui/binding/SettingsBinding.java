/*
 * Binds a settings screen rooted in a BaseStateContainer to its save button, scroll view, name and
 * email fields, gender spinner, two switches and four text views. bind resolves eleven child ids
 * in a fixed order, throws with the resource name of the first absent one, and sets container from
 * the root itself. Callers read the public final fields, and the root is reached through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import ru.cynetro.mybox.presentation.base.BaseStateContainer;
import ru.cynetro.mybox.presentation.views.ProgressButton;
import ru.mybox.app.R;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final BaseStateContainer rootView;

  @NonNull
  public final ProgressButton saveButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatEditText emailEditText;

  @NonNull
  public final AppCompatEditText nameEditText;

  @NonNull
  public final AppCompatSpinner genderSpinner;

  /**
   * Same object as rootView, exposed publicly under this name.
   */
  @NonNull
  public final BaseStateContainer container;

  @NonNull
  public final SwitchCompat paymentSwitch;

  @NonNull
  public final SwitchCompat specialsSwitch;

  @NonNull
  public final TextView birthDateText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView exitText;

  @NonNull
  public final TextView phoneText;

  /**
   * The parameters follow the order in which bind resolves the views, with container placed where
   * the root cast occurs.
   */
  private SettingsBinding(@NonNull BaseStateContainer rootView, @NonNull ProgressButton saveButton,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatEditText emailEditText,
      @NonNull AppCompatEditText nameEditText, @NonNull AppCompatSpinner genderSpinner,
      @NonNull BaseStateContainer container, @NonNull SwitchCompat paymentSwitch,
      @NonNull SwitchCompat specialsSwitch, @NonNull TextView birthDateText,
      @NonNull TextView errorText, @NonNull TextView exitText, @NonNull TextView phoneText) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.scrollView = scrollView;
    this.emailEditText = emailEditText;
    this.nameEditText = nameEditText;
    this.genderSpinner = genderSpinner;
    this.container = container;
    this.paymentSwitch = paymentSwitch;
    this.specialsSwitch = specialsSwitch;
    this.birthDateText = birthDateText;
    this.errorText = errorText;
    this.exitText = exitText;
    this.phoneText = phoneText;
  }

  @Override
  @NonNull
  public BaseStateContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // id records the view being sought at each step. For example, with every view up to
    // spinnerSettingsGender present and switchSettingsPaymentCheck absent, the root cast has
    // already run and the error names switchSettingsPaymentCheck.
    int id;
    missingId: {
      id = R.id.buttonSettingsSave;
      ProgressButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.dataScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.editTextSettingsEmail;
      AppCompatEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.editTextSettingsName;
      AppCompatEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.spinnerSettingsGender;
      AppCompatSpinner genderSpinner = ViewBindings.findChildViewById(rootView, id);
      if (genderSpinner == null) {
        break missingId;
      }

      // This is not a lookup, so there is no null check; if the root is not a BaseStateContainer,
      // this throws ClassCastException before the switches and texts are checked.
      BaseStateContainer container = (BaseStateContainer) rootView;

      id = R.id.switchSettingsPaymentCheck;
      SwitchCompat paymentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (paymentSwitch == null) {
        break missingId;
      }

      id = R.id.switchSettingsSpecials;
      SwitchCompat specialsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (specialsSwitch == null) {
        break missingId;
      }

      id = R.id.textViewSettingBirthDate;
      TextView birthDateText = ViewBindings.findChildViewById(rootView, id);
      if (birthDateText == null) {
        break missingId;
      }

      // The error text is a required child like the others and must exist in the layout whatever
      // its visibility.
      id = R.id.textViewSettingsErrorMessage;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.textViewSettingsExit;
      TextView exitText = ViewBindings.findChildViewById(rootView, id);
      if (exitText == null) {
        break missingId;
      }

      id = R.id.textViewSettingsPhone;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      // Every argument is non-null at this point; rootView and container are the same reference.
      return new SettingsBinding((BaseStateContainer) rootView, saveButton, scrollView, emailEditText, nameEditText, genderSpinner, container, paymentSwitch, specialsSwitch, birthDateText, errorText, exitText, phoneText);
    }
    // getResources is taken from the root, so the name is resolved against the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
