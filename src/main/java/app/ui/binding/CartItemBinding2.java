/*
 * Binds the children of a cart item row whose root is a LinearLayout. The children are a change
 * control, a remove button, a nested cart button, action and content containers, delete and
 * immutable layouts, a small product preview and five text fields. Only bind is offered, so the
 * caller inflates the row and passes its root in. bind resolves all thirteen children in a fixed
 * order and builds the holder only when every one is present, so each public field is non-null for
 * the life of the object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.mybox.presentation.views.CartButton2;
import ru.cynetro.mybox.presentation.views.ProductPreviewSmall;
import ru.mybox.app.R;

public final class CartItemBinding2 implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView although named as a button; it is bound to the buttonCartItemChange id.
   */
  @NonNull
  public final TextView buttonChange;

  @NonNull
  public final ImageButton buttonRemove;

  /**
   * Typed as CartButton2, so the row must declare a view of that class under the cartButton id. A
   * view of another class makes the assignment in bind fail with a ClassCastException instead of
   * the missing-view error.
   */
  @NonNull
  public final CartButton2 cartButton;

  @NonNull
  public final LinearLayout containerActions;

  @NonNull
  public final LinearLayout containerContent;

  @NonNull
  public final FrameLayout layoutDelete;

  @NonNull
  public final LinearLayout layoutImmutable;

  @NonNull
  public final ProductPreviewSmall productPreview;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textWeight;

  /**
   * Private, so bind is the only way to get an instance, and its presence checks cannot be
   * skipped.
   */
  private CartItemBinding2(@NonNull LinearLayout rootView, @NonNull TextView buttonChange,
      @NonNull ImageButton buttonRemove, @NonNull CartButton2 cartButton,
      @NonNull LinearLayout containerActions, @NonNull LinearLayout containerContent,
      @NonNull FrameLayout layoutDelete, @NonNull LinearLayout layoutImmutable,
      @NonNull ProductPreviewSmall productPreview, @NonNull TextView textContent,
      @NonNull TextView textCount, @NonNull TextView textPrice, @NonNull TextView textTitle,
      @NonNull TextView textWeight) {
    this.rootView = rootView;
    this.buttonChange = buttonChange;
    this.buttonRemove = buttonRemove;
    this.cartButton = cartButton;
    this.containerActions = containerActions;
    this.containerContent = containerContent;
    this.layoutDelete = layoutDelete;
    this.layoutImmutable = layoutImmutable;
    this.productPreview = productPreview;
    this.textContent = textContent;
    this.textCount = textCount;
    this.textPrice = textPrice;
    this.textTitle = textTitle;
    this.textWeight = textWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartItemBinding2 bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      // This order decides which id the error names when several children are missing. For
      // example, if both buttonCartItemChange and textViewCartItemWeight are absent, only
      // buttonCartItemChange is reported.
      id = R.id.buttonCartItemChange;
      TextView buttonChange = ViewBindings.findChildViewById(rootView, id);
      if (buttonChange == null) {
        break missingId;
      }

      id = R.id.buttonCartItemRemove;
      ImageButton buttonRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemove == null) {
        break missingId;
      }

      id = R.id.cartButton;
      CartButton2 cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.containerCartItemActions;
      LinearLayout containerActions = ViewBindings.findChildViewById(rootView, id);
      if (containerActions == null) {
        break missingId;
      }

      id = R.id.containerCartItemContent;
      LinearLayout containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.layoutDelete;
      FrameLayout layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layoutImmutable;
      LinearLayout layoutImmutable = ViewBindings.findChildViewById(rootView, id);
      if (layoutImmutable == null) {
        break missingId;
      }

      id = R.id.productPreview;
      ProductPreviewSmall productPreview = ViewBindings.findChildViewById(rootView, id);
      if (productPreview == null) {
        break missingId;
      }

      id = R.id.textViewCartItemContent;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textViewCartItemCount;
      TextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.textViewCartItemPrice;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.textViewCartItemTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textViewCartItemWeight;
      TextView textWeight = ViewBindings.findChildViewById(rootView, id);
      if (textWeight == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all thirteen lookups pass, so a wrong root
      // type surfaces as a ClassCastException at this point.
      return new CartItemBinding2((LinearLayout) rootView, buttonChange, buttonRemove, cartButton,
          containerActions, containerContent, layoutDelete, layoutImmutable, productPreview,
          textContent, textCount, textPrice, textTitle, textWeight);
    }
    // For example, if only textViewCartItemWeight is absent, every earlier lookup passes, id ends
    // as that id, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
