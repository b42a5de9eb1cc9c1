package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.mybox.app.R;

public final class CompilationsBinding implements j1.a_2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewCompilations;

  private CompilationsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewCompilations) {
    this.rootView = rootView;
    this.recyclerViewCompilations = recyclerViewCompilations;
  }

  /**
   * Requires a LinearLayout root with a recyclerViewCompilations child. A missing child throws
   * NullPointerException naming the id. A root of another type throws ClassCastException.
   */
  @NonNull
  public static CompilationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.recyclerViewCompilations;
      RecyclerView recyclerViewCompilations = (RecyclerView) j1.b_2.a(rootView, id);
      if (recyclerViewCompilations == null) {
        break missingId;
      }

      return new CompilationsBinding((LinearLayout) rootView, recyclerViewCompilations);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
