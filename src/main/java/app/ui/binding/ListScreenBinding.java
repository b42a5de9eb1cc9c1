/*
 * Binds a list screen rooted in a LinearLayout to its RecyclerView, BaseStateContainer and title
 * TextView. Its bind method either finds all three by id or throws, naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.mybox.presentation.base.BaseStateContainer;
import ru.mybox.app.R;

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The view under this id must be a BaseStateContainer or a subclass, or the typed assignment in
   * bind throws ClassCastException.
   */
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stateContainer;
      BaseStateContainer stateContainer = ViewBindings.findChildViewById(rootView, id);
      if (stateContainer == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException at this cast.
      return new ListScreenBinding((LinearLayout) rootView, recyclerView, stateContainer,
          textViewTitle);
    }
    // The recorded id is that of the first missing view, in the order recyclerView,
    // stateContainer, textViewTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
