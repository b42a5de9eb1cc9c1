/*
 * Binds a registration form whose root is a BaseStateContainer: a register ProgressButton, a
 * scroll view, email and name inputs, a gender spinner, a payment-check switch and three text
 * views for birth date, error message and phone. bind looks up each child by id in the written
 * order and throws a NullPointerException naming the first missing one. Partway through, it casts
 * the root to BaseStateContainer and uses the result as the stateContainer field. As a result,
 * stateContainer and getRoot refer to the same object. The finished holder has only final fields
 * and is built in one constructor call at the end of bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import ru.cynetro.mybox.presentation.base.BaseStateContainer;
import ru.cynetro.mybox.presentation.views.ProgressButton;
import ru.mybox.app.R;

public final class RegistrationBinding2 implements ViewBinding {
  @NonNull
  private final BaseStateContainer rootContainer;

  @NonNull
  public final ProgressButton registerButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatEditText emailInput;

  @NonNull
  public final AppCompatEditText nameInput;

  @NonNull
  public final AppCompatSpinner genderSpinner;

  @NonNull
  public final BaseStateContainer stateContainer;

  @NonNull
  public final SwitchCompat paymentCheck;

  @NonNull
  public final TextView birthDateText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView phoneText;

  private RegistrationBinding2(@NonNull BaseStateContainer rootContainer,
      @NonNull ProgressButton registerButton, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatEditText emailInput, @NonNull AppCompatEditText nameInput,
      @NonNull AppCompatSpinner genderSpinner,
      @NonNull BaseStateContainer stateContainer, @NonNull SwitchCompat paymentCheck,
      @NonNull TextView birthDateText, @NonNull TextView errorText, @NonNull TextView phoneText) {
    this.rootContainer = rootContainer;
    this.registerButton = registerButton;
    this.scrollView = scrollView;
    this.emailInput = emailInput;
    this.nameInput = nameInput;
    this.genderSpinner = genderSpinner;
    this.stateContainer = stateContainer;
    this.paymentCheck = paymentCheck;
    this.birthDateText = birthDateText;
    this.errorText = errorText;
    this.phoneText = phoneText;
  }

  @Override
  @NonNull
  public BaseStateContainer getRoot() {
    return rootContainer;
  }

  @NonNull
  public static RegistrationBinding2 bind(@NonNull View rootView) {
    int id;
    // A failed check records its id and breaks to the throw, skipping every later lookup. With the
    // email field and the phone text both missing, editTextRegistrationEmail is reported because
    // it is checked third.
    missingId: {
      ProgressButton registerButton =
          ViewBindings.findChildViewById(rootView, R.id.buttonRegistrationRegister);
      if (registerButton == null) {
        id = R.id.buttonRegistrationRegister;
        break missingId;
      }

      NestedScrollView scrollView =
          ViewBindings.findChildViewById(rootView, R.id.dataScrollView);
      if (scrollView == null) {
        id = R.id.dataScrollView;
        break missingId;
      }

      AppCompatEditText emailInput =
          ViewBindings.findChildViewById(rootView, R.id.editTextRegistrationEmail);
      if (emailInput == null) {
        id = R.id.editTextRegistrationEmail;
        break missingId;
      }

      AppCompatEditText nameInput =
          ViewBindings.findChildViewById(rootView, R.id.editTextRegistrationName);
      if (nameInput == null) {
        id = R.id.editTextRegistrationName;
        break missingId;
      }

      AppCompatSpinner genderSpinner =
          ViewBindings.findChildViewById(rootView, R.id.spinnerRegistrationGender);
      if (genderSpinner == null) {
        id = R.id.spinnerRegistrationGender;
        break missingId;
      }

      // The root cast sits between the spinner and switch lookups. A root of the wrong type
      // therefore raises ClassCastException once the first five children are found, before the
      // switch and the three text views are checked.
      BaseStateContainer stateContainer = (BaseStateContainer) rootView;

      SwitchCompat paymentCheck =
          ViewBindings.findChildViewById(rootView, R.id.switchRegistrationPaymentCheck);
      if (paymentCheck == null) {
        id = R.id.switchRegistrationPaymentCheck;
        break missingId;
      }

      TextView birthDateText =
          ViewBindings.findChildViewById(rootView, R.id.textViewRegistrationBirthDate);
      if (birthDateText == null) {
        id = R.id.textViewRegistrationBirthDate;
        break missingId;
      }

      TextView errorText =
          ViewBindings.findChildViewById(rootView, R.id.textViewRegistrationErrorMessage);
      if (errorText == null) {
        id = R.id.textViewRegistrationErrorMessage;
        break missingId;
      }

      TextView phoneText = ViewBindings.findChildViewById(rootView, R.id.textViewRegistrationPhone);
      if (phoneText == null) {
        id = R.id.textViewRegistrationPhone;
        break missingId;
      }

      // The arguments follow the constructor's parameter order. The two AppCompatEditText
      // parameters and the three TextView parameters have matching types, so swapping within a
      // group would compile but bind the wrong views.
      return new RegistrationBinding2((BaseStateContainer) rootView, registerButton, scrollView,
          emailInput, nameInput, genderSpinner, stateContainer, paymentCheck, birthDateText,
          errorText, phoneText);
    }
    // The message carries the resource name of the first missing id, as in the sibling bindings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
