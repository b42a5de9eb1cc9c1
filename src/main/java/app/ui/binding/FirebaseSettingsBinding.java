/*
 * Holds the views of a settings screen rooted in a CoordinatorLayout: a copy ImageButton, two
 * LinearLayout rows, a SwitchCompat, a TextView and a Toolbar. bind resolves all six by id in
 * declaration order and hands them to the private constructor. The first id it cannot resolve ends
 * the lookup and raises an exception naming it. The binding only stores references and reads or
 * writes no view state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.mybox.app.R;

public final class FirebaseSettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton buttonCopyFirebaseInstallationId;

  @NonNull
  public final LinearLayout layoutFirebaseInstallationId;

  /**
   * layoutMenuFiltersMockEnabled and switchMenuFiltersMockEnabled are separate fields, and the
   * binding does not tie the row to the switch; any such link is set up by the code that uses
   * them.
   */
  @NonNull
  public final LinearLayout layoutMenuFiltersMockEnabled;

  @NonNull
  public final SwitchCompat switchMenuFiltersMockEnabled;

  @NonNull
  public final TextView textViewFirebaseInstallationId;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar, so a layout with the
   * platform class under this id fails bind with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  private FirebaseSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton buttonCopyFirebaseInstallationId,
      @NonNull LinearLayout layoutFirebaseInstallationId,
      @NonNull LinearLayout layoutMenuFiltersMockEnabled,
      @NonNull SwitchCompat switchMenuFiltersMockEnabled,
      @NonNull TextView textViewFirebaseInstallationId, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonCopyFirebaseInstallationId = buttonCopyFirebaseInstallationId;
    this.layoutFirebaseInstallationId = layoutFirebaseInstallationId;
    this.layoutMenuFiltersMockEnabled = layoutMenuFiltersMockEnabled;
    this.switchMenuFiltersMockEnabled = switchMenuFiltersMockEnabled;
    this.textViewFirebaseInstallationId = textViewFirebaseInstallationId;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order matches field order. If switchMenuFiltersMockEnabled and toolbar were both
   * absent, the message would name switchMenuFiltersMockEnabled, the fourth id, not toolbar, the
   * sixth.
   */
  @NonNull
  public static FirebaseSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonCopyFirebaseInstallationId;
      ImageButton buttonCopyFirebaseInstallationId = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopyFirebaseInstallationId == null) {
        break missingId;
      }

      id = R.id.layoutFirebaseInstallationId;
      LinearLayout layoutFirebaseInstallationId = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirebaseInstallationId == null) {
        break missingId;
      }

      id = R.id.layoutMenuFiltersMockEnabled;
      LinearLayout layoutMenuFiltersMockEnabled = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuFiltersMockEnabled == null) {
        break missingId;
      }

      id = R.id.switchMenuFiltersMockEnabled;
      SwitchCompat switchMenuFiltersMockEnabled = ViewBindings.findChildViewById(rootView, id);
      if (switchMenuFiltersMockEnabled == null) {
        break missingId;
      }

      id = R.id.textViewFirebaseInstallationId;
      TextView textViewFirebaseInstallationId = ViewBindings.findChildViewById(rootView, id);
      if (textViewFirebaseInstallationId == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root to CoordinatorLayout throws ClassCastException if bind was given a view
      // of another type.
      return new FirebaseSettingsBinding((CoordinatorLayout) rootView,
          buttonCopyFirebaseInstallationId, layoutFirebaseInstallationId,
          layoutMenuFiltersMockEnabled, switchMenuFiltersMockEnabled, textViewFirebaseInstallationId,
          toolbar);
    }
    // Only a break reaches here, with id still holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
