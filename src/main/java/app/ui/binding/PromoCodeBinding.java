/*
 * Binds a promo code layout: a NestedScrollView root with an apply ProgressButton, a ViewFlipper,
 * and three content areas for display, entry and error. Each content area is wrapped in its own
 * nested binding. bind resolves the views in the order button, display, enter, error, flipper, and
 * binds each content area as soon as it is found. A missing view anywhere stops the process with
 * an exception naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import ru.cynetro.mybox.presentation.views.ProgressButton;
import ru.mybox.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PromoCodeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ProgressButton applyButton;

  @NonNull
  public final PromoCodeBinding2 displayContent;

  @NonNull
  public final EditTextBinding enterContent;

  @NonNull
  public final PromoCodeErrorBinding errorContent;

  /**
   * containerFlipper is looked up after the three content areas are bound, so a missing flipper is
   * reported only once all three nested binds have succeeded.
   */
  @NonNull
  public final ViewFlipper containerFlipper;

  private PromoCodeBinding(@NonNull NestedScrollView rootView, @NonNull ProgressButton applyButton,
      @NonNull PromoCodeBinding2 displayContent, @NonNull EditTextBinding enterContent,
      @NonNull PromoCodeErrorBinding errorContent, @NonNull ViewFlipper containerFlipper) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.displayContent = displayContent;
    this.enterContent = enterContent;
    this.errorContent = errorContent;
    this.containerFlipper = containerFlipper;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonPromoCodeApply;
      ProgressButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.content_promocode_display;
      View displayContent = ViewBindings.findChildViewById(rootView, id);
      if (displayContent == null) {
        break missingId;
      }
      // The nested bind runs before the enter and error containers are looked up. An exception
      // from PromoCodeBinding2.bind therefore escapes ahead of any later missing-ID report.
      PromoCodeBinding2 binding_displayContent = PromoCodeBinding2.bind(displayContent);

      id = R.id.content_promocode_enter;
      View enterContent = ViewBindings.findChildViewById(rootView, id);
      if (enterContent == null) {
        break missingId;
      }
      EditTextBinding binding_enterContent = EditTextBinding.bind(enterContent);

      id = R.id.content_promocode_error;
      View errorContent = ViewBindings.findChildViewById(rootView, id);
      if (errorContent == null) {
        break missingId;
      }
      PromoCodeErrorBinding binding_errorContent = PromoCodeErrorBinding.bind(errorContent);

      id = R.id.viewFlipperPromoCodeContainer;
      ViewFlipper containerFlipper = ViewBindings.findChildViewById(rootView, id);
      if (containerFlipper == null) {
        break missingId;
      }

      return new PromoCodeBinding((NestedScrollView) rootView, applyButton, binding_displayContent,
          binding_enterContent, binding_errorContent, containerFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
