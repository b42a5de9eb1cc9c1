/*
 * Binds a LinearLayout item that holds a CartButton2 and two text views. bind looks up the three
 * children in a fixed order and either returns a binding with all of them or throws with the
 * resource name of the first id it did not find; getRoot returns the LinearLayout that was passed
 * in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ru.cynetro.mybox.presentation.views.CartButton2;
import ru.mybox.app.R;

public final class CompositionItemBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CartButton2 cartButtonCompositionItem;

  @NonNull
  public final TextView textViewCompositionItemTitle;

  @NonNull
  public final TextView textViewCompositionItemWeight;

  /**
   * Private, so every instance comes from bind with all three views already found.
   */
  private CompositionItemBinding2(@NonNull LinearLayout rootView,
      @NonNull CartButton2 cartButtonCompositionItem,
      @NonNull TextView textViewCompositionItemTitle,
      @NonNull TextView textViewCompositionItemWeight) {
    this.rootView = rootView;
    this.cartButtonCompositionItem = cartButtonCompositionItem;
    this.textViewCompositionItemTitle = textViewCompositionItemTitle;
    this.textViewCompositionItemWeight = textViewCompositionItemWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The order is cart button, then title, then weight, so if both text views are missing only the
   * title's id is reported.
   */
  @NonNull
  public static CompositionItemBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cartButtonCompositionItem;
      // The lookup is generic over its result type, so assigning to CartButton2 casts the view; a
      // view with this id of an unrelated class throws ClassCastException here rather than
      // producing null.
      CartButton2 cartButtonCompositionItem = ViewBindings.findChildViewById(rootView, id);
      if (cartButtonCompositionItem == null) {
        break missingId;
      }

      id = R.id.textViewCompositionItemTitle;
      TextView textViewCompositionItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCompositionItemTitle == null) {
        break missingId;
      }

      id = R.id.textViewCompositionItemWeight;
      TextView textViewCompositionItemWeight = ViewBindings.findChildViewById(rootView, id);
      if (textViewCompositionItemWeight == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after every child was found.
      return new CompositionItemBinding2((LinearLayout) rootView, cartButtonCompositionItem,
          textViewCompositionItemTitle, textViewCompositionItemWeight);
    }
    // id still holds the id from the step that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
