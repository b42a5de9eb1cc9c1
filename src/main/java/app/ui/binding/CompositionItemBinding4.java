/*
 * Holds typed references to the card, two image views and two text views of one composition item
 * layout whose root is a ConstraintLayout. The static bind method looks each child up by id in a
 * fixed order, stops at the first one that is missing and throws a NullPointerException naming it
 * by resource name. Only when all five are found does it cast the root and build the instance
 * through the private constructor. Callers then read the public final fields and getRoot, which
 * cannot change after construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.mybox.app.R;

public final class CompositionItemBinding4 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardViewCompositionItem;

  @NonNull
  public final ImageView imageViewCompositionItem;

  @NonNull
  public final ImageView imageViewCompositionItemDefault;

  @NonNull
  public final TextView textViewCompositionItemTitle;

  @NonNull
  public final TextView textViewCompositionItemWeight;

  /**
   * Private, so instances come only from bind, and each child argument has already passed its null
   * check there.
   */
  private CompositionItemBinding4(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardViewCompositionItem,
      @NonNull ImageView imageViewCompositionItem,
      @NonNull ImageView imageViewCompositionItemDefault,
      @NonNull TextView textViewCompositionItemTitle,
      @NonNull TextView textViewCompositionItemWeight) {
    this.rootView = rootView;
    this.cardViewCompositionItem = cardViewCompositionItem;
    this.imageViewCompositionItem = imageViewCompositionItem;
    this.imageViewCompositionItemDefault = imageViewCompositionItemDefault;
    this.textViewCompositionItemTitle = textViewCompositionItemTitle;
    this.textViewCompositionItemWeight = textViewCompositionItemWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompositionItemBinding4 bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that is missing.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and landing on the
    // shared error code after it.
    missingId: {
      id = R.id.cardViewCompositionItem;
      MaterialCardView cardViewCompositionItem = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCompositionItem == null) {
        break missingId;
      }

      id = R.id.imageViewCompositionItem;
      ImageView imageViewCompositionItem = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCompositionItem == null) {
        break missingId;
      }

      id = R.id.imageViewCompositionItemDefault;
      ImageView imageViewCompositionItemDefault = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCompositionItemDefault == null) {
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

      // When every child is present but the view passed in is not a ConstraintLayout, this cast
      // throws ClassCastException instead of the missing-view exception.
      return new CompositionItemBinding4((ConstraintLayout) rootView, cardViewCompositionItem,
          imageViewCompositionItem, imageViewCompositionItemDefault, textViewCompositionItemTitle,
          textViewCompositionItemWeight);
    }
    // Example: if imageViewCompositionItemDefault is absent, the two earlier lookups succeeded and
    // id still holds R.id.imageViewCompositionItemDefault, so that name goes into the message and
    // the two text views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
