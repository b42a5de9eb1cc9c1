/*
 * Binds a support title view: a FrameLayout root with one required TextView, exposed through
 * getRoot and the supportTitle field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mybox.app.R;

public final class SupportTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView supportTitle;

  private SupportTitleBinding(@NonNull FrameLayout rootView, @NonNull TextView supportTitle) {
    this.rootView = rootView;
    this.supportTitle = supportTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportTitleBinding bind(@NonNull View rootView) {
    // With a single lookup, no labelled block is needed; the failure is raised right where the
    // null is found, naming textViewSupportTitle.
    int id = R.id.textViewSupportTitle;
    TextView supportTitle = ViewBindings.findChildViewById(rootView, id);
    if (supportTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast comes after the lookup, so a root of another type fails with a ClassCastException,
    // not the missing-id message.
    return new SupportTitleBinding((FrameLayout) rootView, supportTitle);
  }
}
