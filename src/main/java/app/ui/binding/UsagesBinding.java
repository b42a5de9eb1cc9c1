/*
 * Binds a usages panel, a ConstraintLayout with a header and three numbered title and message
 * TextView pairs. bind looks up all seven children in a fixed order (header first, then messages 1
 * to 3, then titles 1 to 3) and builds the binding only when none is missing. The first null ends
 * the search, and its id is reported in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mybox.app.R;

public final class UsagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView usagesHeader;

  @NonNull
  public final TextView usagesMessage1;

  @NonNull
  public final TextView usagesMessage2;

  @NonNull
  public final TextView usagesMessage3;

  @NonNull
  public final TextView usagesTitle1;

  @NonNull
  public final TextView usagesTitle2;

  @NonNull
  public final TextView usagesTitle3;

  private UsagesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView usagesHeader,
      @NonNull TextView usagesMessage1, @NonNull TextView usagesMessage2,
      @NonNull TextView usagesMessage3, @NonNull TextView usagesTitle1,
      @NonNull TextView usagesTitle2, @NonNull TextView usagesTitle3) {
    this.rootView = rootView;
    this.usagesHeader = usagesHeader;
    this.usagesMessage1 = usagesMessage1;
    this.usagesMessage2 = usagesMessage2;
    this.usagesMessage3 = usagesMessage3;
    this.usagesTitle1 = usagesTitle1;
    this.usagesTitle2 = usagesTitle2;
    this.usagesTitle3 = usagesTitle3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsagesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run messages before titles, so with message 3 and title 1 both missing, the error
    // names R.id.textViewUsagesMessage3.
    missingId: {
      id = R.id.textViewUsagesHeader;
      TextView usagesHeader = ViewBindings.findChildViewById(rootView, id);
      if (usagesHeader == null) {
        break missingId;
      }

      id = R.id.textViewUsagesMessage1;
      TextView usagesMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (usagesMessage1 == null) {
        break missingId;
      }

      id = R.id.textViewUsagesMessage2;
      TextView usagesMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (usagesMessage2 == null) {
        break missingId;
      }

      id = R.id.textViewUsagesMessage3;
      TextView usagesMessage3 = ViewBindings.findChildViewById(rootView, id);
      if (usagesMessage3 == null) {
        break missingId;
      }

      id = R.id.textViewUsagesTitle1;
      TextView usagesTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (usagesTitle1 == null) {
        break missingId;
      }

      id = R.id.textViewUsagesTitle2;
      TextView usagesTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (usagesTitle2 == null) {
        break missingId;
      }

      id = R.id.textViewUsagesTitle3;
      TextView usagesTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (usagesTitle3 == null) {
        break missingId;
      }

      // Argument order must match the private constructor's parameters. All seven are TextViews,
      // so a swap would still compile and silently put the wrong view in a field.
      return new UsagesBinding((ConstraintLayout) rootView, usagesHeader, usagesMessage1,
          usagesMessage2, usagesMessage3, usagesTitle1, usagesTitle2, usagesTitle3);
    }
    // id still holds the value that was null, because each assignment comes just before its lookup
    // and the block is left right after the failed one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
