/*
 * Binds one order row. `bind` finds ten child views under the given root: like and dislike
 * buttons, a repeat button, a feedback layout, a products list, and text views for date, status,
 * sum, title and type. It passes them, with the root cast to `LinearLayout`, to the private
 * constructor. The first id that cannot be found stops the lookups and is reported by name in a
 * `NullPointerException`.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.mybox.presentation.views.LikeButton;
import ru.cynetro.mybox.presentation.views.ProgressButton;
import ru.mybox.app.R;

public final class OrderItemBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * `buttonDislike` and `buttonLike` share the `LikeButton` type but come from separate ids,
   * `buttonOrderItemDislike` and `buttonOrderItemLike`. Swapping the ids would bind each field to
   * the other's view without any error.
   */
  @NonNull
  public final LikeButton buttonDislike;

  @NonNull
  public final LikeButton buttonLike;

  @NonNull
  public final ProgressButton buttonRepeat;

  @NonNull
  public final LinearLayout feedbackLayout;

  /**
   * A list nested inside the row; this class only finds it and sets no adapter or layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView productsRecyclerView;

  @NonNull
  public final TextView datetime;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView sum;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type;

  /**
   * Private; only `bind` calls it, after every argument has been checked for null.
   */
  private OrderItemBinding2(@NonNull LinearLayout rootView, @NonNull LikeButton buttonDislike,
      @NonNull LikeButton buttonLike, @NonNull ProgressButton buttonRepeat,
      @NonNull LinearLayout feedbackLayout, @NonNull RecyclerView productsRecyclerView,
      @NonNull TextView datetime, @NonNull TextView status, @NonNull TextView sum,
      @NonNull TextView title, @NonNull TextView type) {
    this.rootView = rootView;
    this.buttonDislike = buttonDislike;
    this.buttonLike = buttonLike;
    this.buttonRepeat = buttonRepeat;
    this.feedbackLayout = feedbackLayout;
    this.productsRecyclerView = productsRecyclerView;
    this.datetime = datetime;
    this.status = status;
    this.sum = sum;
    this.title = title;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the ids in the same order as the constructor parameters. Adding a view means adding a
   * lookup block here, a field, and a constructor parameter in matching position.
   */
  @NonNull
  public static OrderItemBinding2 bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the code after the labeled block can name it.
    int id;
    missingId: {
      id = R.id.buttonOrderItemDislike;
      LikeButton buttonDislike = ViewBindings.findChildViewById(rootView, id);
      if (buttonDislike == null) {
        break missingId;
      }

      id = R.id.buttonOrderItemLike;
      LikeButton buttonLike = ViewBindings.findChildViewById(rootView, id);
      if (buttonLike == null) {
        break missingId;
      }

      id = R.id.buttonOrderItemRepeat;
      ProgressButton buttonRepeat = ViewBindings.findChildViewById(rootView, id);
      if (buttonRepeat == null) {
        break missingId;
      }

      id = R.id.layoutOrderItemFeedback;
      LinearLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewOrderItemProducts;
      RecyclerView productsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productsRecyclerView == null) {
        break missingId;
      }

      id = R.id.textViewOrderItemDatetime;
      TextView datetime = ViewBindings.findChildViewById(rootView, id);
      if (datetime == null) {
        break missingId;
      }

      id = R.id.textViewOrderItemStatus;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.textViewOrderItemSum;
      TextView sum = ViewBindings.findChildViewById(rootView, id);
      if (sum == null) {
        break missingId;
      }

      id = R.id.textViewOrderItemTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.textViewOrderItemType;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. A root that is not a `LinearLayout` fails
      // here with `ClassCastException`.
      return new OrderItemBinding2((LinearLayout) rootView, buttonDislike, buttonLike, buttonRepeat,
          feedbackLayout, productsRecyclerView, datetime, status, sum, title, type);
    }
    // Example: with the first four views present and `recyclerViewOrderItemProducts` missing, the
    // fifth check breaks out and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
