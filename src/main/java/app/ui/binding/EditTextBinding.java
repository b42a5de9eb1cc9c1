/*
 * Wraps a layout whose root is itself an AppCompatEditText, so rootView and editText refer to the
 * same object and bind needs no child lookups.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import androidx.viewbinding.ViewBinding;

public final class EditTextBinding implements ViewBinding {
  @NonNull
  private final AppCompatEditText rootView;

  @NonNull
  public final AppCompatEditText editText;

  private EditTextBinding(@NonNull AppCompatEditText rootView,
      @NonNull AppCompatEditText editText) {
    this.rootView = rootView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public AppCompatEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextBinding bind(@NonNull View rootView) {
    // Unlike the lookup-based bindings, a null root is rejected explicitly, with the parameter
    // name as the message. A non-null root of another type fails at the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatEditText editText = (AppCompatEditText) rootView;

    return new EditTextBinding((AppCompatEditText) rootView, editText);
  }
}
