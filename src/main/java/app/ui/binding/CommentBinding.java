/*
 * Binds the three child views of a comment layout with a ConstraintLayout root, and can also
 * inflate that layout itself. inflate builds the view from its layout resource, optionally adds it
 * to a parent, and passes it to bind. bind resolves each child by id and either returns the
 * binding or throws with the resource name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.mybox.app.R;

public final class CommentBinding implements ViewBinding {
  /**
   * Returned typed as ConstraintLayout by getRoot; it is the same view that was handed to bind or
   * created by inflate.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonClearComment;

  @NonNull
  public final AppCompatEditText editTextComment;

  @NonNull
  public final TextView textViewComment;

  private CommentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton buttonClearComment,
      @NonNull AppCompatEditText editTextComment, @NonNull TextView textViewComment) {
    this.rootView = rootView;
    this.buttonClearComment = buttonClearComment;
    this.editTextComment = editTextComment;
    this.textViewComment = textViewComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the ConstraintLayout root of this layout. The children are checked in the
   * order clear button, edit text, label, and the first one missing stops the search, so if both
   * the edit text and the label are absent only the edit text's id is reported.
   */
  @NonNull
  public static CommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.buttonClearComment;
      ImageButton buttonClearComment = ViewBindings.findChildViewById(rootView, id);
      if (buttonClearComment == null) {
        break missingId;
      }

      id = R.id.editTextComment;
      AppCompatEditText editTextComment = ViewBindings.findChildViewById(rootView, id);
      if (editTextComment == null) {
        break missingId;
      }

      id = R.id.textViewComment;
      TextView textViewComment = ViewBindings.findChildViewById(rootView, id);
      if (textViewComment == null) {
        break missingId;
      }

      // The root is cast only after all three children were found, so a root of another type fails
      // with ClassCastException, not with the missing-view exception.
      return new CommentBinding((ConstraintLayout) rootView, buttonClearComment, editTextComment,
          textViewComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with attachToParent false and adds the view afterwards, so the view that inflate
   * returns is always the new layout root rather than the parent, which is what bind expects.
   * parent may be null only when attachToParent is false, because otherwise addView is called on
   * it.
   */
  @NonNull
  public static CommentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_cart_group_comment, parent, false);
    if (attachToParent) {
      // addView appends the new root as the last child of parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
