/*
 * Binds the promo code block: a ConstraintLayout root with a remove image button, a RecyclerView
 * of promo items and two text views for the description and the entered code. bind checks these
 * four ids in order and throws a NullPointerException with the resource name of the first one
 * absent. Otherwise it casts the root and returns an instance whose final fields expose the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.mybox.app.R;

public final class PromoCodeBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imageButtonPromoCodeRemove;

  @NonNull
  public final RecyclerView recyclerViewPromoCodeItems;

  @NonNull
  public final TextView textViewPromoCodeDescription;

  @NonNull
  public final TextView textViewPromoCodeEntered;

  private PromoCodeBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageButtonPromoCodeRemove,
      @NonNull RecyclerView recyclerViewPromoCodeItems,
      @NonNull TextView textViewPromoCodeDescription, @NonNull TextView textViewPromoCodeEntered) {
    this.rootView = rootView;
    this.imageButtonPromoCodeRemove = imageButtonPromoCodeRemove;
    this.recyclerViewPromoCodeItems = recyclerViewPromoCodeItems;
    this.textViewPromoCodeDescription = textViewPromoCodeDescription;
    this.textViewPromoCodeEntered = textViewPromoCodeEntered;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoCodeBinding2 bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that is missing.
    int id;
    missingId: {
      // The remove button is checked first, so its absence is reported even when the list and
      // texts are missing too.
      id = R.id.imageButtonPromoCodeRemove;
      ImageButton imageButtonPromoCodeRemove = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonPromoCodeRemove == null) {
        break missingId;
      }

      id = R.id.recyclerViewPromoCodeItems;
      RecyclerView recyclerViewPromoCodeItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPromoCodeItems == null) {
        break missingId;
      }

      id = R.id.textViewPromoCodeDescription;
      TextView textViewPromoCodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewPromoCodeDescription == null) {
        break missingId;
      }

      id = R.id.textViewPromoCodeEntered;
      TextView textViewPromoCodeEntered = ViewBindings.findChildViewById(rootView, id);
      if (textViewPromoCodeEntered == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout but has all four children fails here with
      // ClassCastException.
      return new PromoCodeBinding2((ConstraintLayout) rootView, imageButtonPromoCodeRemove,
          recyclerViewPromoCodeItems, textViewPromoCodeDescription, textViewPromoCodeEntered);
    }
    // Example: with only textViewPromoCodeEntered missing, three lookups pass, id ends as
    // R.id.textViewPromoCodeEntered, and that name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
