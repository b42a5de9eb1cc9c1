/*
 * Binds a transactions section: a LinearLayout root with a date TextView and a RecyclerView for
 * the entries. bind looks both up by id, the list first, and either returns a complete binding or
 * throws naming the missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mybox.app.R;

public final class TransactionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView transactionsList;

  @NonNull
  public final TextView transactionDate;

  private TransactionsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView transactionsList, @NonNull TextView transactionDate) {
    this.rootView = rootView;
    this.transactionsList = transactionsList;
    this.transactionDate = transactionDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerViewTransactions;
      // If both children are missing, only R.id.recyclerViewTransactions is reported, since the
      // block is left before the date lookup.
      RecyclerView transactionsList = ViewBindings.findChildViewById(rootView, id);
      if (transactionsList == null) {
        break missingId;
      }

      id = R.id.textViewTransactionDate;
      TextView transactionDate = ViewBindings.findChildViewById(rootView, id);
      if (transactionDate == null) {
        break missingId;
      }

      return new TransactionsBinding((LinearLayout) rootView, transactionsList, transactionDate);
    }
    // getResourceName gives the id as package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
