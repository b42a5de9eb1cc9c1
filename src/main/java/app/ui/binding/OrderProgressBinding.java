package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.mybox.app.R;

public final class OrderProgressBinding implements j1.a_2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private OrderProgressBinding(@NonNull LinearLayout rootView, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public static OrderProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.textViewOrderProgressSubtitle;
      TextView subtitleText = (TextView) j1.b_2.a(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.ViewIds.textViewOrderProgressTitle;
      TextView titleText = (TextView) j1.b_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new OrderProgressBinding((LinearLayout) rootView, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OrderProgressBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the new view itself; it is added by hand, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_order_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
