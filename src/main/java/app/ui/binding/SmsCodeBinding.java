/*
 * Binds an SMS-code screen rooted in a CoordinatorLayout: a phone label with an edit button, the
 * code input, a retry ProgressButton, title and message texts, and a skip section. The skip
 * section is found as a view and wrapped in its own SingleTextBinding, so it is exposed as a
 * nested binding. bind checks seven lookups in a fixed order, and the binding exists only when
 * every one has succeeded.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.mybox.presentation.views.ProgressButton;
import ru.mybox.app.R;

public final class SmsCodeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton buttonSmsCodePhoneEdit;

  @NonNull
  public final ProgressButton buttonSmsCodeRetry;

  @NonNull
  public final AppCompatEditText editTextSmsCode;

  /**
   * A nested binding over the skip container, not the container view itself.
   */
  @NonNull
  public final SingleTextBinding skipContainer;

  @NonNull
  public final TextView textViewSmsCodeMessage;

  @NonNull
  public final TextView textViewSmsCodePhone;

  @NonNull
  public final TextView textViewSmsCodeTitle;

  private SmsCodeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton buttonSmsCodePhoneEdit, @NonNull ProgressButton buttonSmsCodeRetry,
      @NonNull AppCompatEditText editTextSmsCode, @NonNull SingleTextBinding skipContainer,
      @NonNull TextView textViewSmsCodeMessage, @NonNull TextView textViewSmsCodePhone,
      @NonNull TextView textViewSmsCodeTitle) {
    this.rootView = rootView;
    this.buttonSmsCodePhoneEdit = buttonSmsCodePhoneEdit;
    this.buttonSmsCodeRetry = buttonSmsCodeRetry;
    this.editTextSmsCode = editTextSmsCode;
    this.skipContainer = skipContainer;
    this.textViewSmsCodeMessage = textViewSmsCodeMessage;
    this.textViewSmsCodePhone = textViewSmsCodePhone;
    this.textViewSmsCodeTitle = textViewSmsCodeTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsCodeBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error code below with id still set.
    // For example, a missing editTextSmsCode leaves id at R.id.editTextSmsCode and skips the four
    // lookups after it.
    missingId: {
      id = R.id.buttonSmsCodePhoneEdit;
      ImageButton buttonSmsCodePhoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSmsCodePhoneEdit == null) {
        break missingId;
      }

      id = R.id.buttonSmsCodeRetry;
      ProgressButton buttonSmsCodeRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonSmsCodeRetry == null) {
        break missingId;
      }

      id = R.id.editTextSmsCode;
      AppCompatEditText editTextSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextSmsCode == null) {
        break missingId;
      }

      id = R.id.skipContainer;
      // Looked up as a plain View and checked only for presence here. Its children are checked by
      // SingleTextBinding.bind on the next line, which throws its own error if one of them is
      // missing.
      View skipContainer = ViewBindings.findChildViewById(rootView, id);
      if (skipContainer == null) {
        break missingId;
      }
      SingleTextBinding binding_skipContainer = SingleTextBinding.bind(skipContainer);

      id = R.id.textViewSmsCodeMessage;
      TextView textViewSmsCodeMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewSmsCodeMessage == null) {
        break missingId;
      }

      id = R.id.textViewSmsCodePhone;
      TextView textViewSmsCodePhone = ViewBindings.findChildViewById(rootView, id);
      if (textViewSmsCodePhone == null) {
        break missingId;
      }

      id = R.id.textViewSmsCodeTitle;
      TextView textViewSmsCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSmsCodeTitle == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs last, so a wrongly typed root surfaces as a
      // ClassCastException only when all seven lookups have succeeded.
      return new SmsCodeBinding((CoordinatorLayout) rootView, buttonSmsCodePhoneEdit,
          buttonSmsCodeRetry, editTextSmsCode, binding_skipContainer, textViewSmsCodeMessage,
          textViewSmsCodePhone, textViewSmsCodeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
