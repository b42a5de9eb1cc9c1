/*
 * Binds a screen rooted in a CoordinatorLayout with a button, a phone edit button, an image, three
 * text views and an included skip block bound through SingleTextBinding. bind checks the children
 * in declaration order and builds the nested binding as soon as its include is found. It throws on
 * the first missing id. The root is held in a private field and handed out only through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ru.cynetro.mybox.presentation.views.ProgressNothingButton;
import ru.mybox.app.R;

public final class GsmPushBinding implements ViewBinding {
  @NonNull
  public final ProgressNothingButton nothingButton;

  @NonNull
  public final ImageButton phoneEditButton;

  @NonNull
  public final ImageView pushImage;

  @NonNull
  public final SingleTextBinding skipLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView titleText;

  private GsmPushBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressNothingButton nothingButton, @NonNull ImageButton phoneEditButton,
      @NonNull ImageView pushImage, @NonNull SingleTextBinding skipLayout,
      @NonNull TextView messageText, @NonNull TextView phoneText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.nothingButton = nothingButton;
    this.phoneEditButton = phoneEditButton;
    this.pushImage = pushImage;
    this.skipLayout = skipLayout;
    this.messageText = messageText;
    this.phoneText = phoneText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Set once in the constructor and returned by getRoot; where it sits in the class has no effect
   * on use.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public static GsmPushBinding bind(@NonNull View rootView) {
    // Each lookup overwrites id first, so the error path reports the last id tried. With
    // textViewGsmPushPhone missing, for instance, the buttons, image, skip block and message have
    // all been resolved and are then discarded.
    int id;
    missingId: {
      id = R.id.buttonGsmPushNothing;
      ProgressNothingButton nothingButton = ViewBindings.findChildViewById(rootView, id);
      if (nothingButton == null) {
        break missingId;
      }

      id = R.id.buttonGsmPushPhoneEdit;
      ImageButton phoneEditButton = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditButton == null) {
        break missingId;
      }

      id = R.id.imageViewGsmPush;
      ImageView pushImage = ViewBindings.findChildViewById(rootView, id);
      if (pushImage == null) {
        break missingId;
      }

      id = R.id.skipContainer;
      // The include is fetched as a plain View and passed to SingleTextBinding.bind, so the
      // nested binding starts from the included view rather than this root.
      View skipContainer = ViewBindings.findChildViewById(rootView, id);
      if (skipContainer == null) {
        break missingId;
      }
      // This nested bind runs before the remaining text views are checked, so a problem inside the
      // skip block surfaces even if a later view is also missing.
      SingleTextBinding skipLayout = SingleTextBinding.bind(skipContainer);

      id = R.id.textViewGsmPushMessage;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.textViewGsmPushPhone;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.textViewGsmPushTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The CoordinatorLayout cast comes last; a root of another type fails here with
      // ClassCastException after every id check has passed.
      return new GsmPushBinding((CoordinatorLayout) rootView, nothingButton, phoneEditButton,
          pushImage, skipLayout, messageText, phoneText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
