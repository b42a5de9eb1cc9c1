package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.github.chrisbanes.photoview.PhotoView;

import ru.mybox.app.R;

/**
 * Binding for a PhotoView and a progress bar under a CoordinatorLayout root.
 */
public final class PhotoViewBinding implements j1.a_2 {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final ProgressBar progressBar;

  private PhotoViewBinding(@NonNull CoordinatorLayout rootView, @NonNull PhotoView photoView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.progressBar = progressBar;
  }

  @NonNull
  public static PhotoViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      // The photo view is checked before the progress bar, so it is the one named if both are
      // absent.
      id = R.ViewIds.photoView;
      PhotoView photoView = (PhotoView) j1.b_2.a(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.ViewIds.progressBarCenter;
      ProgressBar progressBar = (ProgressBar) j1.b_2.a(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a CoordinatorLayout.
      return new PhotoViewBinding((CoordinatorLayout) rootView, photoView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
