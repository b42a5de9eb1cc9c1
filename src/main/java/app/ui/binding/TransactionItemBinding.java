/*
 * Binds one transaction row: a LinearLayout holding an icon and title, subtitle and value texts.
 * bind finds the four children by id in a fixed order and returns a binding only if every lookup
 * succeeds. Otherwise it throws a NullPointerException naming the first absent id, so a row layout
 * missing any of these views fails at bind time rather than on later use of a field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mybox.app.R;

public final class TransactionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewTransactionIcon;

  @NonNull
  public final TextView textViewTransactionSubtitle;

  @NonNull
  public final TextView textViewTransactionTitle;

  @NonNull
  public final TextView textViewTransactionValue;

  private TransactionItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewTransactionIcon, @NonNull TextView textViewTransactionSubtitle,
      @NonNull TextView textViewTransactionTitle, @NonNull TextView textViewTransactionValue) {
    this.rootView = rootView;
    this.imageViewTransactionIcon = imageViewTransactionIcon;
    this.textViewTransactionSubtitle = textViewTransactionSubtitle;
    this.textViewTransactionTitle = textViewTransactionTitle;
    this.textViewTransactionValue = textViewTransactionValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionItemBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for which id is reported. If both the icon and the value view are
    // missing, the message names R.id.imageViewTransactionIcon, because the block is left at the
    // first null.
    missingId: {
      id = R.id.imageViewTransactionIcon;
      ImageView imageViewTransactionIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTransactionIcon == null) {
        break missingId;
      }

      id = R.id.textViewTransactionSubtitle;
      TextView textViewTransactionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTransactionSubtitle == null) {
        break missingId;
      }

      id = R.id.textViewTransactionTitle;
      TextView textViewTransactionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTransactionTitle == null) {
        break missingId;
      }

      id = R.id.textViewTransactionValue;
      TextView textViewTransactionValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewTransactionValue == null) {
        break missingId;
      }

      // The LinearLayout cast is done last and throws a ClassCastException for any other root
      // type.
      return new TransactionItemBinding((LinearLayout) rootView, imageViewTransactionIcon,
          textViewTransactionSubtitle, textViewTransactionTitle, textViewTransactionValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
