/*
 * Binds the views of an address list screen under a LinearLayout root: a search field, a clear
 * icon, a RecyclerView, a BaseStateContainer and a title. bind resolves these five children by id
 * in the same order as the fields. It returns a binding only when every lookup succeeds; otherwise
 * it throws with the resource name of the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.cynetro.mybox.presentation.base.BaseStateContainer;
import ru.mybox.app.R;

public final class DeliveryAddressesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final ImageView imageViewClear;

  @NonNull
  public final RecyclerView recyclerViewDeliveryAddresses;

  /**
   * Found by id as a child here, unlike RecyclerStateBinding, where the state container is the
   * root view itself.
   */
  @NonNull
  public final BaseStateContainer stateContainer;

  @NonNull
  public final TextView textViewTitle;

  private DeliveryAddressesBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextSearch, @NonNull ImageView imageViewClear,
      @NonNull RecyclerView recyclerViewDeliveryAddresses, @NonNull BaseStateContainer stateContainer,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.editTextSearch = editTextSearch;
    this.imageViewClear = imageViewClear;
    this.recyclerViewDeliveryAddresses = recyclerViewDeliveryAddresses;
    this.stateContainer = stateContainer;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the LinearLayout root of this layout. Because lookups run in field order, a
   * layout missing both the clear icon and the title reports only imageViewClear.
   */
  @NonNull
  public static DeliveryAddressesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.editTextSearch;
      EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.imageViewClear;
      ImageView imageViewClear = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClear == null) {
        break missingId;
      }

      id = R.id.recyclerViewDeliveryAddresses;
      RecyclerView recyclerViewDeliveryAddresses = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDeliveryAddresses == null) {
        break missingId;
      }

      // Typed as BaseStateContainer by assignment, so a view with this id of another class throws
      // ClassCastException before the null check runs.
      id = R.id.stateContainer;
      BaseStateContainer stateContainer = ViewBindings.findChildViewById(rootView, id);
      if (stateContainer == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast only after all five lookups have succeeded.
      return new DeliveryAddressesBinding((LinearLayout) rootView, editTextSearch, imageViewClear,
          recyclerViewDeliveryAddresses, stateContainer, textViewTitle);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
