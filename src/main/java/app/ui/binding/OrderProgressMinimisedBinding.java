/*
 * Binds a minimised order-progress view, a FrameLayout with a status and a title TextView, and can
 * also inflate that layout itself. inflate creates the view from
 * R.layout.view_order_progress_minimised and then passes it to bind, so both entry points share
 * the same lookup and failure rules.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mybox.app.R;

public final class OrderProgressMinimisedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView minimisedStatus;

  @NonNull
  public final TextView minimisedTitle;

  private OrderProgressMinimisedBinding(@NonNull FrameLayout rootView,
      @NonNull TextView minimisedStatus, @NonNull TextView minimisedTitle) {
    this.rootView = rootView;
    this.minimisedStatus = minimisedStatus;
    this.minimisedTitle = minimisedTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderProgressMinimisedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textViewOrderProgressMinimisedStatus;
      TextView minimisedStatus = ViewBindings.findChildViewById(rootView, id);
      if (minimisedStatus == null) {
        break missingId;
      }

      id = R.id.textViewOrderProgressMinimisedTitle;
      TextView minimisedTitle = ViewBindings.findChildViewById(rootView, id);
      if (minimisedTitle == null) {
        break missingId;
      }

      return new OrderProgressMinimisedBinding((FrameLayout) rootView, minimisedStatus,
          minimisedTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OrderProgressMinimisedBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent set to false still lets parent supply layout params for the
    // root. Attaching is done separately below, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_order_progress_minimised, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached.
    return bind(root);
  }
}
