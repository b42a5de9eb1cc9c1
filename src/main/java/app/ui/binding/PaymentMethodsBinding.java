/*
 * Binds a payment methods layout made of a LinearLayout root and its single RecyclerView. bind
 * finds the RecyclerView by id before it builds the holder.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mybox.app.R;

public final class PaymentMethodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to the recyclerViewPaymentMethods id and non-null once bind returns.
   */
  @NonNull
  public final RecyclerView recyclerPaymentMethods;

  private PaymentMethodsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerPaymentMethods) {
    this.rootView = rootView;
    this.recyclerPaymentMethods = recyclerPaymentMethods;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodsBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id.
    int id;
    missingId: {
      id = R.id.recyclerViewPaymentMethods;
      RecyclerView recyclerPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPaymentMethods == null) {
        break missingId;
      }

      // The root cast runs after the lookup, so a missing list is reported before a wrong root
      // type would be.
      return new PaymentMethodsBinding((LinearLayout) rootView, recyclerPaymentMethods);
    }
    // Reached only when the list is missing. The message then names recyclerViewPaymentMethods by
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
