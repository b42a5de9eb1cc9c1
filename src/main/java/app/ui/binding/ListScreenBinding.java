package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import j1.a_2;
import j1.b_2;
import ru.cynetro.mybox.presentation.base.BaseStateContainer;
import ru.mybox.app.R;

/**
 * Binds a LinearLayout root holding a list, a BaseStateContainer and a title. bind throws rather
 * than leave any field null.
 */
public final class ListScreenBinding implements a_2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BaseStateContainer stateContainer;

  @NonNull
  public final TextView textViewTitle;

  private ListScreenBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull BaseStateContainer stateContainer, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.stateContainer = stateContainer;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.recyclerView;
      // A view found under this id but of another class fails at the cast with ClassCastException
      // before the null check runs.
      RecyclerView recyclerView = (RecyclerView) b_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.ViewIds.stateContainer;
      BaseStateContainer stateContainer = (BaseStateContainer) b_2.a(rootView, id);
      if (stateContainer == null) {
        break missingId;
      }

      id = R.ViewIds.textViewTitle;
      TextView textViewTitle = (TextView) b_2.a(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new ListScreenBinding((LinearLayout) rootView, recyclerView, stateContainer,
          textViewTitle);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
