/*
 * Wraps a LinearLayout root and the ten required views below it: a remove button, two container
 * layouts, a ProductPreviewSmall and six text views. bind resolves each by id in alphabetical
 * order of id name and builds the instance only once all ten are found. The first failure ends the
 * search with a NullPointerException naming that id. No inflate method exists, so callers pass in
 * a root they have already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ru.cynetro.mybox.presentation.views.ProductPreviewSmall;
import ru.mybox.app.R;

public final class CartItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonCartItemRemove;

  @NonNull
  public final LinearLayout containerCartItemContent;

  @NonNull
  public final LinearLayout containerCartItemPrices;

  @NonNull
  public final ProductPreviewSmall productPreview;

  @NonNull
  public final TextView textViewCartItemContent;

  @NonNull
  public final TextView textViewCartItemCount;

  /**
   * Required like every other field, so the layout must contain this id even if the caller later
   * hides or empties the view.
   */
  @NonNull
  public final TextView textViewCartItemOldPrice;

  @NonNull
  public final TextView textViewCartItemPrice;

  @NonNull
  public final TextView textViewCartItemTitle;

  @NonNull
  public final TextView textViewCartItemWeight;

  private CartItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonCartItemRemove,
      @NonNull LinearLayout containerCartItemContent,
      @NonNull LinearLayout containerCartItemPrices,
      @NonNull ProductPreviewSmall productPreview, @NonNull TextView textViewCartItemContent,
      @NonNull TextView textViewCartItemCount, @NonNull TextView textViewCartItemOldPrice,
      @NonNull TextView textViewCartItemPrice, @NonNull TextView textViewCartItemTitle,
      @NonNull TextView textViewCartItemWeight) {
    this.rootView = rootView;
    this.buttonCartItemRemove = buttonCartItemRemove;
    this.containerCartItemContent = containerCartItemContent;
    this.containerCartItemPrices = containerCartItemPrices;
    this.productPreview = productPreview;
    this.textViewCartItemContent = textViewCartItemContent;
    this.textViewCartItemCount = textViewCartItemCount;
    this.textViewCartItemOldPrice = textViewCartItemOldPrice;
    this.textViewCartItemPrice = textViewCartItemPrice;
    this.textViewCartItemTitle = textViewCartItemTitle;
    this.textViewCartItemWeight = textViewCartItemWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonCartItemRemove;
      // A non-null result only means some view below rootView has this id. If that view is not an
      // ImageButton, the typed assignment throws ClassCastException.
      ImageButton buttonCartItemRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonCartItemRemove == null) {
        break missingId;
      }

      id = R.id.containerCartItemContent;
      LinearLayout containerCartItemContent = ViewBindings.findChildViewById(rootView, id);
      if (containerCartItemContent == null) {
        break missingId;
      }

      id = R.id.containerCartItemPrices;
      LinearLayout containerCartItemPrices = ViewBindings.findChildViewById(rootView, id);
      if (containerCartItemPrices == null) {
        break missingId;
      }

      id = R.id.productPreview;
      // Only the ProductPreviewSmall itself is bound; its own children are not looked up by this
      // class.
      ProductPreviewSmall productPreview = ViewBindings.findChildViewById(rootView, id);
      if (productPreview == null) {
        break missingId;
      }

      id = R.id.textViewCartItemContent;
      TextView textViewCartItemContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewCartItemContent == null) {
        break missingId;
      }

      id = R.id.textViewCartItemCount;
      TextView textViewCartItemCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCartItemCount == null) {
        break missingId;
      }

      // With the first six views found but textViewCartItemOldPrice absent, the block exits here
      // with id equal to R.id.textViewCartItemOldPrice. The price, title and weight views are then
      // never looked up.
      id = R.id.textViewCartItemOldPrice;
      TextView textViewCartItemOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewCartItemOldPrice == null) {
        break missingId;
      }

      id = R.id.textViewCartItemPrice;
      TextView textViewCartItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewCartItemPrice == null) {
        break missingId;
      }

      id = R.id.textViewCartItemTitle;
      TextView textViewCartItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCartItemTitle == null) {
        break missingId;
      }

      id = R.id.textViewCartItemWeight;
      TextView textViewCartItemWeight = ViewBindings.findChildViewById(rootView, id);
      if (textViewCartItemWeight == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new CartItemBinding((LinearLayout) rootView, buttonCartItemRemove,
          containerCartItemContent, containerCartItemPrices, productPreview,
          textViewCartItemContent, textViewCartItemCount, textViewCartItemOldPrice,
          textViewCartItemPrice, textViewCartItemTitle, textViewCartItemWeight);
    }
    // Resolves the failing id to its resource name, so the exception names the view rather than a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
