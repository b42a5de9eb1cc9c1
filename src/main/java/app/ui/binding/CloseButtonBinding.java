package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import ru.mybox.app.R;

/**
 * Binding for a layout with a LinearLayout root and a single required button.
 */
public final class CloseButtonBinding implements j1.a_2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonClose;

  private CloseButtonBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonClose) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
  }

  @NonNull
  public static CloseButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.ViewIds.buttonClose;
      MaterialButton buttonClose = (MaterialButton) j1.b_2.a(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      // The root is cast only after buttonClose is found. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new CloseButtonBinding((LinearLayout) rootView, buttonClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
