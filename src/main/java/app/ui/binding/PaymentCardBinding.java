/*
 * Binds a NestedScrollView root to five required views: a ProgressButton, three AppCompatEditText
 * fields for card number, expire date and code, and a SwitchCompat. bind looks each up by id in
 * alphabetical order and builds the instance only once all five exist. Otherwise it throws
 * NullPointerException naming the first id not found. There is no inflate method, so the caller
 * supplies an already inflated root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import ru.cynetro.mybox.presentation.views.ProgressButton;
import ru.mybox.app.R;

public final class PaymentCardBinding implements ViewBinding {
  /**
   * A NestedScrollView hosts a single direct child, yet the lookups still find views at any depth
   * because that child is searched recursively.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ProgressButton buttonPaymentCardPay;

  @NonNull
  public final AppCompatEditText editTextPaymentCardCode;

  @NonNull
  public final AppCompatEditText editTextPaymentCardExpireDate;

  @NonNull
  public final AppCompatEditText editTextPaymentCardNumber;

  @NonNull
  public final SwitchCompat switchPaymentCardSave;

  private PaymentCardBinding(@NonNull NestedScrollView rootView,
      @NonNull ProgressButton buttonPaymentCardPay,
      @NonNull AppCompatEditText editTextPaymentCardCode,
      @NonNull AppCompatEditText editTextPaymentCardExpireDate,
      @NonNull AppCompatEditText editTextPaymentCardNumber,
      @NonNull SwitchCompat switchPaymentCardSave) {
    this.rootView = rootView;
    this.buttonPaymentCardPay = buttonPaymentCardPay;
    this.editTextPaymentCardCode = editTextPaymentCardCode;
    this.editTextPaymentCardExpireDate = editTextPaymentCardExpireDate;
    this.editTextPaymentCardNumber = editTextPaymentCardNumber;
    this.switchPaymentCardSave = switchPaymentCardSave;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonPaymentCardPay;
      // Looked up first because its id sorts first. A view with this id that is not a
      // ProgressButton throws ClassCastException on assignment.
      ProgressButton buttonPaymentCardPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaymentCardPay == null) {
        break missingId;
      }

      id = R.id.editTextPaymentCardCode;
      AppCompatEditText editTextPaymentCardCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextPaymentCardCode == null) {
        break missingId;
      }

      id = R.id.editTextPaymentCardExpireDate;
      // With the button and code field present but the expire date field missing, id is
      // R.id.editTextPaymentCardExpireDate when the block is left. The number field and the switch
      // are then not searched.
      AppCompatEditText editTextPaymentCardExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (editTextPaymentCardExpireDate == null) {
        break missingId;
      }

      id = R.id.editTextPaymentCardNumber;
      AppCompatEditText editTextPaymentCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextPaymentCardNumber == null) {
        break missingId;
      }

      id = R.id.switchPaymentCardSave;
      SwitchCompat switchPaymentCardSave = ViewBindings.findChildViewById(rootView, id);
      if (switchPaymentCardSave == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast throws ClassCastException if the root
      // is not a NestedScrollView.
      return new PaymentCardBinding((NestedScrollView) rootView, buttonPaymentCardPay,
          editTextPaymentCardCode, editTextPaymentCardExpireDate, editTextPaymentCardNumber,
          switchPaymentCardSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
