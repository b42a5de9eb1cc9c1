package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.cynetro.mybox.presentation.base.BaseStateContainer;
import ru.mybox.app.R;

/**
 * Binds a city search screen: input, clear icon, result list, state container and title under a
 * LinearLayout root. Each child is required.
 */
public final class CitySearchBinding implements j1.a_2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final ImageView imageViewClear;

  @NonNull
  public final RecyclerView recyclerViewCities;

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

  @NonNull
  public static CitySearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order follows field order and decides which id the message names when more than one
    // is absent.
    missingId: {
      id = R.ViewIds.editTextSearch;
      EditText editTextSearch = (EditText) j1.b_2.a(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.ViewIds.imageViewClear;
      ImageView imageViewClear = (ImageView) j1.b_2.a(rootView, id);
      if (imageViewClear == null) {
        break missingId;
      }

      id = R.ViewIds.recyclerViewCities;
      RecyclerView recyclerViewCities = (RecyclerView) j1.b_2.a(rootView, id);
      if (recyclerViewCities == null) {
        break missingId;
      }

      id = R.ViewIds.stateContainer;
      BaseStateContainer stateContainer = (BaseStateContainer) j1.b_2.a(rootView, id);
      if (stateContainer == null) {
        break missingId;
      }

      id = R.ViewIds.textViewTitle;
      TextView textViewTitle = (TextView) j1.b_2.a(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // All five children are non-null here, so only the root cast can still fail, with
      // ClassCastException.
      return new CitySearchBinding((LinearLayout) rootView, editTextSearch, imageViewClear,
          recyclerViewCities, stateContainer, textViewTitle);
    }
    // getResourceName gives the id in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
