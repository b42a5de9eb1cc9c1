/*
 * Binds a menu category card rooted at a MaterialCardView, exposing the card, an icon and a title.
 * bind casts the root to the card type before any lookup, then finds the icon and title by id in
 * that order. It throws a NullPointerException naming the first missing id. The cardView field and
 * getRoot return the same object.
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

public final class MenuCategoryBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private MenuCategoryBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.icon = icon;
    this.title = title;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, so a root of the wrong type fails with ClassCastException before
      // either child is checked.
      MaterialCardView cardView = (MaterialCardView) rootView;

      // Checked before the title, so with both views missing, imageViewMenuCategoryIcon is the
      // name reported.
      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.imageViewMenuCategoryIcon);
      if (icon == null) {
        id = R.id.imageViewMenuCategoryIcon;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.textViewMenuCategoryTitle);
      if (title == null) {
        id = R.id.textViewMenuCategoryTitle;
        break missingId;
      }

      // rootView is passed twice through the cast, once as root and once as cardView.
      return new MenuCategoryBinding((MaterialCardView) rootView, cardView, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
