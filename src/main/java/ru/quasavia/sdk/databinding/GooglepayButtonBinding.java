/*
 * Wraps the view inflated from R.layout.googlepay_button, whose root is a RelativeLayout. inflate
 * builds the view and bind wraps it, and the binding holds only that root.
 */
package ru.quasavia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import ru.mybox.app.R;

public final class GooglepayButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private GooglepayButtonBinding(@NonNull RelativeLayout rootView) { this.rootView = rootView; }

  @NonNull
  public View getRoot() { return getRootLayout(); }

  @NonNull
  public RelativeLayout getRootLayout() { return rootView; }

  @NonNull
  public static GooglepayButtonBinding bind(@NonNull View view) {
    Objects.requireNonNull(view, "rootView");

    // Throws ClassCastException if the given view is not a RelativeLayout.
    return new GooglepayButtonBinding((RelativeLayout) view);
  }

  @NonNull
  public static GooglepayButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GooglepayButtonBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand afterwards. As a result, a null
    // parent combined with attachToParent true throws NullPointerException at addView.
    View view = inflater.inflate(R.layout.googlepay_button, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

}
