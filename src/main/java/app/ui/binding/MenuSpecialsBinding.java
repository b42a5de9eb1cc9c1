/*
 * Binds a specials card rooted at a MaterialCardView to its icon and title. bind finds both by id
 * in a fixed order and throws with the resource name of the first one missing. Otherwise it casts
 * the root and stores all three views in final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import ru.mybox.app.R;

public final class MenuSpecialsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private MenuSpecialsBinding(@NonNull MaterialCardView rootLayout, @NonNull ImageView icon,
      @NonNull TextView title) {
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.title = title;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MenuSpecialsBinding bind(@NonNull View rootView) {
    int id;
    // Icon first, then title; with both missing, only imageViewMenuSpecialsIcon is reported.
    missingId: {
      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.imageViewMenuSpecialsIcon);
      if (icon == null) {
        id = R.id.imageViewMenuSpecialsIcon;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.textViewMenuSpecialsTitle);
      if (title == null) {
        id = R.id.textViewMenuSpecialsTitle;
        break missingId;
      }

      // The card cast happens only after both children were found.
      return new MenuSpecialsBinding((MaterialCardView) rootView, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
