/*
 * Gives typed access to the children of a row whose root is a ConstraintLayout: an arrow image, a
 * ProductPreviewSmall, three text views and a divider view. bind resolves the six children by id
 * in a fixed order and constructs the binding only when all of them exist. The first absent id is
 * turned into its resource name and thrown in a NullPointerException. Fields are final and set
 * once by the private constructor, so a binding always refers to one inflated row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.mybox.presentation.views.ProductPreviewSmall;
import ru.mybox.app.R;

public final class CompositionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewCompositionItemArrow;

  /**
   * The lookup is generic, so if the view with this id has another class, the assignment in bind
   * throws ClassCastException instead of reaching the null check.
   */
  @NonNull
  public final ProductPreviewSmall productPreview;

  @NonNull
  public final TextView textViewCompositionItemCount;

  @NonNull
  public final TextView textViewCompositionItemTitle;

  @NonNull
  public final TextView textViewCompositionItemWeight;

  @NonNull
  public final View viewCompositionItemDivider;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the stored views is null.
   */
  private CompositionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewCompositionItemArrow, @NonNull ProductPreviewSmall productPreview,
      @NonNull TextView textViewCompositionItemCount, @NonNull TextView textViewCompositionItemTitle,
      @NonNull TextView textViewCompositionItemWeight, @NonNull View viewCompositionItemDivider) {
    this.rootView = rootView;
    this.imageViewCompositionItemArrow = imageViewCompositionItemArrow;
    this.productPreview = productPreview;
    this.textViewCompositionItemCount = textViewCompositionItemCount;
    this.textViewCompositionItemTitle = textViewCompositionItemTitle;
    this.textViewCompositionItemWeight = textViewCompositionItemWeight;
    this.viewCompositionItemDivider = viewCompositionItemDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The order of the lookups decides which id is reported when several views are missing. The
   * ConstraintLayout cast of the root comes last and throws ClassCastException for any other root
   * type.
   */
  @NonNull
  public static CompositionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Example: if productPreview is absent, the arrow lookup succeeds and id becomes
    // R.id.productPreview before the break. The four later lookups never run.
    missingId: {
      id = R.id.imageViewCompositionItemArrow;
      ImageView imageViewCompositionItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCompositionItemArrow == null) {
        break missingId;
      }

      id = R.id.productPreview;
      ProductPreviewSmall productPreview = ViewBindings.findChildViewById(rootView, id);
      if (productPreview == null) {
        break missingId;
      }

      id = R.id.textViewCompositionItemCount;
      TextView textViewCompositionItemCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCompositionItemCount == null) {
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

      id = R.id.viewCompositionItemDivider;
      View viewCompositionItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewCompositionItemDivider == null) {
        break missingId;
      }

      // All six children were found; the root view itself becomes the binding's root.
      return new CompositionItemBinding((ConstraintLayout) rootView, imageViewCompositionItemArrow,
          productPreview, textViewCompositionItemCount, textViewCompositionItemTitle,
          textViewCompositionItemWeight, viewCompositionItemDivider);
    }
    // id is the last value assigned before the break; getResourceName gives its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
