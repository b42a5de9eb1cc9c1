/*
 * Binds a LinearLayout root to five required children: a search EditText, a clear ImageView, a
 * RecyclerView, a BaseStateContainer and a title TextView. bind looks them up by id in
 * alphabetical order and returns an instance only when all five are present. Otherwise it throws
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.cynetro.mybox.presentation.base.BaseStateContainer;
import ru.mybox.app.R;

public final class CitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final ImageView imageViewClear;

  @NonNull
  public final RecyclerView recyclerViewCities;

  /**
   * Only the presence and type of this view are checked here; nothing in this class configures it.
   */
  @NonNull
  public final BaseStateContainer stateContainer;

  @NonNull
  public final TextView textViewTitle;

  private CitySearchBinding(@NonNull LinearLayout rootView, @NonNull EditText editTextSearch,
      @NonNull ImageView imageViewClear, @NonNull RecyclerView recyclerViewCities,
      @NonNull BaseStateContainer stateContainer, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.editTextSearch = editTextSearch;
    this.imageViewClear = imageViewClear;
    this.recyclerViewCities = recyclerViewCities;
    this.stateContainer = stateContainer;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitySearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.editTextSearch;
      EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.imageViewClear;
      ImageView imageViewClear = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClear == null) {
        break missingId;
      }

      id = R.id.recyclerViewCities;
      // A view with this id that is not a RecyclerView throws ClassCastException on assignment,
      // before the null check runs.
      RecyclerView recyclerViewCities = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCities == null) {
        break missingId;
      }

      id = R.id.stateContainer;
      BaseStateContainer stateContainer = ViewBindings.findChildViewById(rootView, id);
      if (stateContainer == null) {
        break missingId;
      }

      // This is the last lookup. If only the title is missing, the other four have already been
      // found and id equals R.id.textViewTitle when the block is left.
      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new CitySearchBinding((LinearLayout) rootView, editTextSearch, imageViewClear,
          recyclerViewCities, stateContainer, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
