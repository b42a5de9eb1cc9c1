/*
 * Binds a footer rooted in a FrameLayout that holds a refresh button, an error layout with its
 * text, and a progress bar. bind resolves the four children in a fixed order and stops at the
 * first one that is absent, throwing with that view's resource name. Callers get either a fully
 * populated binding or an exception, never a partial one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.mybox.app.R;

public final class FooterErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton refreshButton;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView errorText;

  private FooterErrorBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton refreshButton,
      @NonNull LinearLayout errorLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView errorText) {
    this.rootView = rootView;
    this.refreshButton = refreshButton;
    this.errorLayout = errorLayout;
    this.progressBar = progressBar;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterErrorBinding bind(@NonNull View rootView) {
    // id is written before every lookup, so when a lookup breaks out of the block it names the
    // view that was not found. For example, a layout without progressBarFooter passes the first
    // two checks and then fails with that name.
    int id;
    missingId: {
      id = R.id.buttonRefresh;
      MaterialButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.linearLayoutFooterError;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.progressBarFooter;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textViewErrorFooter;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      return new FooterErrorBinding((FrameLayout) rootView, refreshButton, errorLayout, progressBar,
          errorText);
    }
    // getResourceName gives the full package:type/entry form, which is appended to the fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
