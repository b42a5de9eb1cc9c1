/*
 * Binds a LinearLayout layout holding a date-time TextView, an ImageView and a title TextView.
 * inflate builds it from view_cart_rest_closed and passes it to bind, which looks up the three
 * children and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.mybox.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RestClosedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * container is not a separate child: bind sets it to the root itself, so container and getRoot()
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView datetimeText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleText;

  private RestClosedBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView datetimeText, @NonNull ImageView image, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.datetimeText = datetimeText;
    this.image = image;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestClosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_cart_rest_closed, parent, false);
    // With attachToParent true, a null parent fails here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestClosedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException even
      // when all three children exist.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.textViewRestClosedDatetime;
      TextView datetimeText = ViewBindings.findChildViewById(rootView, id);
      if (datetimeText == null) {
        break missingId;
      }

      id = R.id.textViewRestClosedImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.textViewRestClosedTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new RestClosedBinding((LinearLayout) rootView, container, datetimeText, image,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
