/*
 * Gives the login screen typed access to its next button, phone field, agreement, message and
 * title texts, and the skip block. bind walks the ids in a fixed order and resolves the skip
 * include into its own binding as soon as it is found. It throws on the first id that has no view,
 * so callers get either every reference or none.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ru.cynetro.mybox.presentation.views.ProgressButton;
import ru.mybox.app.R;

/**
 * Holds the views of the login layout. The root must be a CoordinatorLayout; the skip area is held
 * as a nested SingleTextBinding rather than single views.
 */
public final class LoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressButton loginButton;

  @NonNull
  public final AppCompatEditText phoneEditText;

  @NonNull
  public final SingleTextBinding skipLayout;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  private LoginBinding(@NonNull CoordinatorLayout rootView, @NonNull ProgressButton loginButton,
      @NonNull AppCompatEditText phoneEditText, @NonNull SingleTextBinding skipLayout,
      @NonNull TextView agreementText, @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.phoneEditText = phoneEditText;
    this.skipLayout = skipLayout;
    this.agreementText = agreementText;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // id is shared between the lookups and the error path: each step assigns it before searching,
    // so after a break it still names the missing view. For example, with buttonLoginNext and
    // editTextLoginPhone present but skipContainer absent, the message ends in the skipContainer
    // resource name.
    int id;
    missingId: {
      id = R.id.buttonLoginNext;
      ProgressButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.editTextLoginPhone;
      AppCompatEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.skipContainer;
      // The include is checked for null here, then SingleTextBinding.bind builds the nested
      // binding from this view. Exceptions from that call propagate unchanged.
      View skipContainer = ViewBindings.findChildViewById(rootView, id);
      if (skipContainer == null) {
        break missingId;
      }
      SingleTextBinding skipLayout = SingleTextBinding.bind(skipContainer);

      // Lookups after the skip block still run against the login root, not against the include.
      id = R.id.textViewLoginAgreement;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.textViewLoginMessage;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.textViewLoginTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All six children are known to be non-null here; only the root cast can still fail, with
      // ClassCastException.
      return new LoginBinding((CoordinatorLayout) rootView, loginButton, phoneEditText, skipLayout,
          agreementText, messageText, titleText);
    }
    // Reached only through a break, so id is always the last one assigned before the failing
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
