/*
 * Binds a reason-selection layout rooted at a CoordinatorLayout: a cancel ProgressButton, a
 * comment field, a reasons RecyclerView and a nested BaseStateContainer. bind checks the four ids
 * in a fixed order and throws a NullPointerException naming the first id it cannot find. When all
 * four are present, it casts the root and passes everything to the private constructor. Unlike
 * some sibling bindings, the state container here is a separate child found by id, not the root
 * itself.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import ru.cynetro.mybox.presentation.base.BaseStateContainer;
import ru.cynetro.mybox.presentation.views.ProgressButton;
import ru.mybox.app.R;

public final class CancelReasonBinding2 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final ProgressButton cancelButton;

  @NonNull
  public final AppCompatEditText commentInput;

  @NonNull
  public final RecyclerView reasonsList;

  @NonNull
  public final BaseStateContainer stateContainer;

  private CancelReasonBinding2(@NonNull CoordinatorLayout rootLayout,
      @NonNull ProgressButton cancelButton, @NonNull AppCompatEditText commentInput,
      @NonNull RecyclerView reasonsList, @NonNull BaseStateContainer stateContainer) {
    this.rootLayout = rootLayout;
    this.cancelButton = cancelButton;
    this.commentInput = commentInput;
    this.reasonsList = reasonsList;
    this.stateContainer = stateContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CancelReasonBinding2 bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and reaches the throw with id set to the
    // missing view. Because lookups stop at the first failure, later ids are never checked in that
    // case.
    missingId: {
      ProgressButton cancelButton = ViewBindings.findChildViewById(rootView, R.id.buttonCancel);
      if (cancelButton == null) {
        id = R.id.buttonCancel;
        break missingId;
      }

      AppCompatEditText commentInput =
          ViewBindings.findChildViewById(rootView, R.id.editTextComment);
      if (commentInput == null) {
        id = R.id.editTextComment;
        break missingId;
      }

      RecyclerView reasonsList = ViewBindings.findChildViewById(rootView, R.id.recyclerViewReasons);
      if (reasonsList == null) {
        id = R.id.recyclerViewReasons;
        break missingId;
      }

      BaseStateContainer stateContainer =
          ViewBindings.findChildViewById(rootView, R.id.stateContainer);
      if (stateContainer == null) {
        id = R.id.stateContainer;
        break missingId;
      }

      // The cast to CoordinatorLayout happens only after every child lookup succeeded, so a
      // missing child is reported before a root of the wrong type.
      return new CancelReasonBinding2((CoordinatorLayout) rootView, cancelButton, commentInput,
          reasonsList, stateContainer);
    }
    // The thrown message joins a fixed prefix with the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
