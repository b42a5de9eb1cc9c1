/*
 * Binds a layout whose root is a LinearLayout to typed references for its image and two text
 * views. bind looks up the three children by id and builds an instance only when all of them are
 * present. Otherwise it throws a NullPointerException that names the first missing id. The class
 * only binds an existing view, so the caller supplies the inflated root.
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

public final class CompilationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewCompilation;

  @NonNull
  public final TextView textViewCompilationSubtitle;

  @NonNull
  public final TextView textViewCompilationTitle;

  private CompilationItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewCompilation, @NonNull TextView textViewCompilationSubtitle,
      @NonNull TextView textViewCompilationTitle) {
    this.rootView = rootView;
    this.imageViewCompilation = imageViewCompilation;
    this.textViewCompilationSubtitle = textViewCompilationSubtitle;
    this.textViewCompilationTitle = textViewCompilationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout; the cast that checks this runs only after the three lookups,
   * so a missing child is reported first.
   */
  @NonNull
  public static CompilationItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.imageViewCompilation;
      ImageView imageViewCompilation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCompilation == null) {
        break missingId;
      }

      id = R.id.textViewCompilationSubtitle;
      TextView textViewCompilationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCompilationSubtitle == null) {
        break missingId;
      }

      id = R.id.textViewCompilationTitle;
      TextView textViewCompilationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCompilationTitle == null) {
        break missingId;
      }

      return new CompilationItemBinding((LinearLayout) rootView, imageViewCompilation,
          textViewCompilationSubtitle, textViewCompilationTitle);
    }
    // Reached only through a break, so id holds the first absent child. For example, if the
    // subtitle and the title are both absent, the message names textViewCompilationSubtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
