/*
 * Binds the four views of a banner held in a CoordinatorLayout: an action button, a background
 * image, and text views for the description and the name. bind takes an inflated root and looks
 * each view up by ID in a fixed order. It returns a holder whose public final fields give direct
 * access to them. The first lookup that fails stops the chain and becomes a NullPointerException
 * naming that ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;

import ru.mybox.app.R;

public final class BannerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton bannerActionButton;

  @NonNull
  public final ImageView bannerBackgroundImage;

  @NonNull
  public final TextView bannerDescriptionText;

  @NonNull
  public final TextView bannerNameText;

  private BannerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton bannerActionButton, @NonNull ImageView bannerBackgroundImage,
      @NonNull TextView bannerDescriptionText, @NonNull TextView bannerNameText) {
    this.rootView = rootView;
    this.bannerActionButton = bannerActionButton;
    this.bannerBackgroundImage = bannerBackgroundImage;
    this.bannerDescriptionText = bannerDescriptionText;
    this.bannerNameText = bannerNameText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error message.
    int id;
    // Each break leaves id set to the ID just searched, and that is the ID the code after the
    // block reports. If the image and the name text are both missing, only the image is named,
    // because it is searched first.
    missingId: {
      id = R.id.buttonBannerAction;
      MaterialButton bannerActionButton = ViewBindings.findChildViewById(rootView, id);
      if (bannerActionButton == null) {
        break missingId;
      }

      id = R.id.imageViewBannerBackground;
      ImageView bannerBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerBackgroundImage == null) {
        break missingId;
      }

      id = R.id.textViewBannerDescription;
      TextView bannerDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (bannerDescriptionText == null) {
        break missingId;
      }

      id = R.id.textViewBannerName;
      TextView bannerNameText = ViewBindings.findChildViewById(rootView, id);
      if (bannerNameText == null) {
        break missingId;
      }

      return new BannerBinding((CoordinatorLayout) rootView, bannerActionButton,
          bannerBackgroundImage, bannerDescriptionText, bannerNameText);
    }
    // getResourceName expands the numeric ID into its full package:type/entry name for the
    // message, and throws Resources.NotFoundException for an ID the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
