/*
 * Holds the views of an endpoints settings screen rooted in a CoordinatorLayout: two
 * ProgressButtons, a RecyclerView, two TextViews and a Toolbar. bind resolves the six children by
 * id in field order and passes them to the private constructor, or throws naming the first id it
 * cannot find. Callers pass in a view they have already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.mybox.presentation.views.ProgressButton;
import ru.mybox.app.R;

public final class SettingsEndpointsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * buttonOtherSettings and buttonSave share the ProgressButton type, so only their ids tell them
   * apart.
   */
  @NonNull
  public final ProgressButton buttonOtherSettings;

  @NonNull
  public final ProgressButton buttonSave;

  @NonNull
  public final RecyclerView recyclerViewEndpoints;

  @NonNull
  public final TextView textViewEndpointCurrentType;

  @NonNull
  public final TextView textViewEndpointCurrentValue;

  /**
   * This is the androidx.appcompat Toolbar; a view of another Toolbar class under this id fails
   * the typed assignment in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  private SettingsEndpointsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressButton buttonOtherSettings, @NonNull ProgressButton buttonSave,
      @NonNull RecyclerView recyclerViewEndpoints, @NonNull TextView textViewEndpointCurrentType,
      @NonNull TextView textViewEndpointCurrentValue, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonOtherSettings = buttonOtherSettings;
    this.buttonSave = buttonSave;
    this.recyclerViewEndpoints = recyclerViewEndpoints;
    this.textViewEndpointCurrentType = textViewEndpointCurrentType;
    this.textViewEndpointCurrentValue = textViewEndpointCurrentValue;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Every lookup stores its id first, so after a break, id holds the first missing one. For
   * example, if buttonSave and toolbar are both absent, the message names buttonSave, because it
   * is looked up second.
   */
  @NonNull
  public static SettingsEndpointsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonOtherSettings;
      ProgressButton buttonOtherSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonOtherSettings == null) {
        break missingId;
      }

      id = R.id.buttonSave;
      ProgressButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.recyclerViewEndpoints;
      RecyclerView recyclerViewEndpoints = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEndpoints == null) {
        break missingId;
      }

      id = R.id.textViewEndpointCurrentType;
      TextView textViewEndpointCurrentType = ViewBindings.findChildViewById(rootView, id);
      if (textViewEndpointCurrentType == null) {
        break missingId;
      }

      id = R.id.textViewEndpointCurrentValue;
      TextView textViewEndpointCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewEndpointCurrentValue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout; otherwise it throws
      // ClassCastException.
      return new SettingsEndpointsBinding((CoordinatorLayout) rootView, buttonOtherSettings,
          buttonSave, recyclerViewEndpoints, textViewEndpointCurrentType,
          textViewEndpointCurrentValue, toolbar);
    }
    // Only reachable by a break; the id's resource name goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
