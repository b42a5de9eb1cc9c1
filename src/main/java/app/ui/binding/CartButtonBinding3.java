/*
 * Holds typed references to the children of the view_cart_button layout: a FrameLayout root with a
 * material button, a loader button, an animation view, a state container and two text views.
 * inflate creates the layout and hands the new root to bind. bind finds each child by id, checks
 * that it is present, and only then builds the holder. Callers read the public final fields
 * afterwards, so every field is non-null once an instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.mybox.presentation.views.LoaderButton;
import ru.mybox.app.R;

public final class CartButtonBinding3 implements ViewBinding {
  /**
   * Private and reached only through getRoot, unlike the child references, which are public
   * fields.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton buttonRoot;

  @NonNull
  public final LoaderButton loaderButton;

  /**
   * Bound to the lottieAnimationCart id, whose name differs from the field name.
   */
  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final LinearLayout stateData;

  @NonNull
  public final TextView textTotalCount;

  @NonNull
  public final TextView textTotalSum;

  private CartButtonBinding3(@NonNull FrameLayout rootView, @NonNull MaterialButton buttonRoot,
      @NonNull LoaderButton loaderButton, @NonNull LottieAnimationView lottieAnimation,
      @NonNull LinearLayout stateData, @NonNull TextView textTotalCount,
      @NonNull TextView textTotalSum) {
    this.rootView = rootView;
    this.buttonRoot = buttonRoot;
    this.loaderButton = loaderButton;
    this.lottieAnimation = lottieAnimation;
    this.stateData = stateData;
    this.textTotalCount = textTotalCount;
    this.textTotalSum = textTotalSum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartButtonBinding3 inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    int resource = R.layout.view_cart_button;
    // Inflating without attaching means a given parent only supplies layout params. The call
    // therefore returns the inflated layout root, which is what bind needs, and not the parent.
    View root = inflater.inflate(resource, parent, false);
    // A true flag with a null parent fails here with a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartButtonBinding3 bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.buttonRoot;
      MaterialButton buttonRoot = ViewBindings.findChildViewById(rootView, id);
      if (buttonRoot == null) {
        break missingId;
      }

      id = R.id.loaderButton;
      LoaderButton loaderButton = ViewBindings.findChildViewById(rootView, id);
      if (loaderButton == null) {
        break missingId;
      }

      id = R.id.lottieAnimationCart;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.stateData;
      LinearLayout stateData = ViewBindings.findChildViewById(rootView, id);
      if (stateData == null) {
        break missingId;
      }

      id = R.id.textViewTotalCount;
      TextView textTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (textTotalCount == null) {
        break missingId;
      }

      id = R.id.textViewTotalSum;
      TextView textTotalSum = ViewBindings.findChildViewById(rootView, id);
      if (textTotalSum == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root that is not a FrameLayout fails
      // with a ClassCastException rather than the missing-view error.
      return new CartButtonBinding3((FrameLayout) rootView, buttonRoot, loaderButton,
          lottieAnimation, stateData, textTotalCount, textTotalSum);
    }
    // Reached only through a break, so id holds the id whose lookup returned null. getResourceName
    // turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
