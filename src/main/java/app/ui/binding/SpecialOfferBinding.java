/*
 * Binds a card made of a MaterialCardView root with three Guidelines, an ImageView, a FrameLayout,
 * a SpecialMaskImageView and two TextViews. bind looks each one up by id in a fixed order and
 * builds the binding only when all eight are present. The first absent one ends the process with
 * an exception carrying its resource name. The class holds no layout logic, only direct typed
 * references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;

import ru.cynetro.mybox.presentation.views.SpecialMaskImageView;
import ru.mybox.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpecialOfferBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Guidelines are ConstraintLayout helpers, yet they are bound like any other child and must
   * exist under the root just as the visible views do.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final ImageView specialImage;

  @NonNull
  public final FrameLayout ratioLayout;

  @NonNull
  public final SpecialMaskImageView maskImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private SpecialOfferBinding(@NonNull MaterialCardView rootView, @NonNull Guideline endGuideline,
      @NonNull Guideline startGuideline, @NonNull Guideline topGuideline,
      @NonNull ImageView specialImage, @NonNull FrameLayout ratioLayout,
      @NonNull SpecialMaskImageView maskImage, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.endGuideline = endGuideline;
    this.startGuideline = startGuideline;
    this.topGuideline = topGuideline;
    this.specialImage = specialImage;
    this.ratioLayout = ratioLayout;
    this.maskImage = maskImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialOfferBinding bind(@NonNull View rootView) {
    // As in the other bindings, id carries the most recent lookup out of the labeled block. With
    // eight checks, the reported name is always the first missing one, so guidEnd is named before
    // guidTop when both are absent.
    int id;
    missingId: {
      id = R.id.guidEnd;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.guidStart;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.guidTop;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.imageViewSpecial;
      ImageView specialImage = ViewBindings.findChildViewById(rootView, id);
      if (specialImage == null) {
        break missingId;
      }

      id = R.id.layoutRatio;
      FrameLayout ratioLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratioLayout == null) {
        break missingId;
      }

      id = R.id.specialMaskImageView;
      // Because maskImage is typed as SpecialMaskImageView, the view at this id must be that class
      // or a subclass, or the assignment throws ClassCastException.
      SpecialMaskImageView maskImage = ViewBindings.findChildViewById(rootView, id);
      if (maskImage == null) {
        break missingId;
      }

      id = R.id.textViewSpecialSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.textViewSpecialTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded; the root is cast to MaterialCardView here.
      return new SpecialOfferBinding((MaterialCardView) rootView, endGuideline, startGuideline,
          topGuideline, specialImage, ratioLayout, maskImage, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
