/*
 * Binds a profile menu row rooted in a LinearLayout to its counter and title TextViews. It works
 * either from an existing view via bind or by inflating R.layout.view_profile_menu_item via
 * inflate, which ends in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.mybox.app.R;

public final class ProfileMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewMenuItemCounter;

  @NonNull
  public final TextView textViewMenuItemTitle;

  private ProfileMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewMenuItemCounter, @NonNull TextView textViewMenuItemTitle) {
    this.rootView = rootView;
    this.textViewMenuItemCounter = textViewMenuItemCounter;
    this.textViewMenuItemTitle = textViewMenuItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the counter before the title, so if both are missing the message names
   * textViewMenuItemCounter.
   */
  @NonNull
  public static ProfileMenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textViewMenuItemCounter;
      TextView textViewMenuItemCounter = ViewBindings.findChildViewById(rootView, id);
      if (textViewMenuItemCounter == null) {
        break missingId;
      }

      id = R.id.textViewMenuItemTitle;
      TextView textViewMenuItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewMenuItemTitle == null) {
        break missingId;
      }

      return new ProfileMenuItemBinding((LinearLayout) rootView, textViewMenuItemCounter,
          textViewMenuItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates without attaching, so the returned view is the layout root that bind expects, not
   * parent; addView then attaches it when asked. parent may be null only when attachToParent is
   * false, since addView is called on it otherwise.
   */
  @NonNull
  public static ProfileMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_profile_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
