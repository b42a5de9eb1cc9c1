package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import ru.mybox.app.R;

/**
 * Holds the views of a footer inside a FrameLayout root: a refresh button, an error layout, a
 * progress bar and an error text. All four are required.
 */
public final class FooterErrorBinding implements j1.a_2 {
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

  @NonNull
  public static FooterErrorBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so a break leaves the failing id in place for the message
    // below.
    missingId: {
      id = R.ViewIds.buttonRefresh;
      MaterialButton refreshButton = (MaterialButton) j1.b_2.a(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.ViewIds.linearLayoutFooterError;
      LinearLayout errorLayout = (LinearLayout) j1.b_2.a(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.ViewIds.progressBarFooter;
      ProgressBar progressBar = (ProgressBar) j1.b_2.a(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.ViewIds.textViewErrorFooter;
      TextView errorText = (TextView) j1.b_2.a(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      return new FooterErrorBinding((FrameLayout) rootView, refreshButton, errorLayout, progressBar,
          errorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
