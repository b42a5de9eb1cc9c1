/*
 * Gives typed access to the children of the view_cart_button_3 layout. inflate builds that layout
 * and passes its root to bind, which looks up eight required children by id and hands them, with
 * the LinearLayout root, to the private constructor. Either path returns a fully populated
 * instance or throws, so every public field is non-null once a caller holds one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;

import ru.mybox.app.R;

public final class CartButtonBinding2 implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView buttonAdd;

  @NonNull
  public final ImageButton buttonMinus;

  @NonNull
  public final ImageButton buttonPlus;

  @NonNull
  public final LottieAnimationView lottieAnimationDone;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewProfit;

  @NonNull
  public final ViewFlipper viewFlipperButton;

  private CartButtonBinding2(@NonNull LinearLayout rootView, @NonNull CardView buttonAdd,
      @NonNull ImageButton buttonMinus, @NonNull ImageButton buttonPlus,
      @NonNull LottieAnimationView lottieAnimationDone, @NonNull TextView textViewCount,
      @NonNull TextView textViewPrice, @NonNull TextView textViewProfit,
      @NonNull ViewFlipper viewFlipperButton) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonMinus = buttonMinus;
    this.buttonPlus = buttonPlus;
    this.lottieAnimationDone = lottieAnimationDone;
    this.textViewCount = textViewCount;
    this.textViewPrice = textViewPrice;
    this.textViewProfit = textViewProfit;
    this.viewFlipperButton = viewFlipperButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartButtonBinding2 inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater use the parent's layout params
    // without adding the view. The explicit addView below does the attaching, so bind sees the
    // same tree in both cases.
    View root = inflater.inflate(R.layout.view_cart_button_3, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartButtonBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonAdd;
      // The lookup searches below rootView and returns null when nothing matches. A view with this
      // id but another class fails with ClassCastException on this assignment, before the null
      // check runs.
      CardView buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.buttonMinus;
      ImageButton buttonMinus = ViewBindings.findChildViewById(rootView, id);
      if (buttonMinus == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of id name, and that order decides what is reported.
      // With buttonAdd and buttonMinus present but buttonPlus missing, the block exits here with
      // id equal to R.id.buttonPlus, and any later missing views go unreported.
      id = R.id.buttonPlus;
      ImageButton buttonPlus = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlus == null) {
        break missingId;
      }

      id = R.id.lottieAnimationDone;
      LottieAnimationView lottieAnimationDone = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationDone == null) {
        break missingId;
      }

      id = R.id.textViewCount;
      TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewProfit;
      TextView textViewProfit = ViewBindings.findChildViewById(rootView, id);
      if (textViewProfit == null) {
        break missingId;
      }

      id = R.id.viewFlipperButton;
      ViewFlipper viewFlipperButton = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipperButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new CartButtonBinding2((LinearLayout) rootView, buttonAdd, buttonMinus, buttonPlus,
          lottieAnimationDone, textViewCount, textViewPrice, textViewProfit, viewFlipperButton);
    }
    // getResourceName turns the int id into its readable resource name, so the message names the
    // view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
