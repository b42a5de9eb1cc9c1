/*
 * Binds the cart screen's view tree to typed fields. `bind` takes an already inflated root and
 * looks up nineteen child views by resource id in a fixed order. It passes them, with the root
 * cast to `CoordinatorLayout`, to the private constructor. Callers then reach the checkout button,
 * cart and recommendation lists, titles and state container through the public final fields, and
 * the root through `getRoot`. An instance only holds references to views owned by that tree and
 * never reassigns them after construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.mybox.presentation.base.BaseStateContainer;
import ru.cynetro.mybox.presentation.features.cart.views.CartAmountGroupView;
import ru.cynetro.mybox.presentation.features.cart.views.CartAuthView;
import ru.cynetro.mybox.presentation.features.cart.views.CartRestClosedView;
import ru.cynetro.mybox.presentation.views.ProgressButton;
import ru.mybox.app.R;

/**
 * Every field is final and filled once by the constructor, so binding a different view tree needs
 * a new call to `bind`.
 */
public final class CartBinding2 implements ViewBinding {
  /**
   * Kept private and exposed through `getRoot` with the `CoordinatorLayout` type that `bind` casts
   * the passed view to.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final ProgressButton checkout;

  /**
   * Looked up under `R.id.buttonOrderClear`. Several fields are named differently from their ids
   * (`checkout` from `buttonCheckout`, `orderTitle` from `textViewOrder`), so trace a field to the
   * layout through the id used in `bind`, not through the field name.
   */
  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final CartAmountGroupView amountGroup;

  @NonNull
  public final CartAuthView authView;

  @NonNull
  public final LinearLayout orderGroup;

  @NonNull
  public final LinearLayout recommendationsGroup1;

  @NonNull
  public final LinearLayout recommendationsGroup2;

  @NonNull
  public final CartRestClosedView restClosedView;

  @NonNull
  public final LinearLayout contentCart;

  @NonNull
  public final RecyclerView cartItems;

  @NonNull
  public final RecyclerView recommendations1;

  @NonNull
  public final RecyclerView recommendations2;

  @NonNull
  public final BaseStateContainer stateContainer;

  @NonNull
  public final TextView bottomNotification;

  @NonNull
  public final TextView recommendationsTitle1;

  @NonNull
  public final TextView recommendationsTitle2;

  @NonNull
  public final TextView orderTitle;

  @NonNull
  public final ImageView bonusesRegistration;

  /**
   * Private, so `bind` is the only way to build an instance, and each argument has already passed
   * its null check there. The constructor itself only copies references.
   */
  private CartBinding2(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout actionsContainer,
      @NonNull ProgressButton checkout, @NonNull ImageButton clearButton,
      @NonNull CartAmountGroupView amountGroup, @NonNull CartAuthView authView,
      @NonNull LinearLayout orderGroup, @NonNull LinearLayout recommendationsGroup1,
      @NonNull LinearLayout recommendationsGroup2, @NonNull CartRestClosedView restClosedView,
      @NonNull LinearLayout contentCart, @NonNull RecyclerView cartItems,
      @NonNull RecyclerView recommendations1, @NonNull RecyclerView recommendations2,
      @NonNull BaseStateContainer stateContainer, @NonNull TextView bottomNotification,
      @NonNull TextView recommendationsTitle1, @NonNull TextView recommendationsTitle2,
      @NonNull TextView orderTitle, @NonNull ImageView bonusesRegistration) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.checkout = checkout;
    this.clearButton = clearButton;
    this.amountGroup = amountGroup;
    this.authView = authView;
    this.orderGroup = orderGroup;
    this.recommendationsGroup1 = recommendationsGroup1;
    this.recommendationsGroup2 = recommendationsGroup2;
    this.restClosedView = restClosedView;
    this.contentCart = contentCart;
    this.cartItems = cartItems;
    this.recommendations1 = recommendations1;
    this.recommendations2 = recommendations2;
    this.stateContainer = stateContainer;
    this.bottomNotification = bottomNotification;
    this.recommendationsTitle1 = recommendationsTitle1;
    this.recommendationsTitle2 = recommendationsTitle2;
    this.orderTitle = orderTitle;
    this.bonusesRegistration = bonusesRegistration;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Expects a view whose tree already contains all nineteen ids below it, and inflates nothing.
   * Lookups run in field order and stop at the first one that returns null, so a later missing
   * view is only reported once all earlier ones are present.
   */
  @NonNull
  public static CartBinding2 bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, which the error message then names.
    int id;
    // Every null check breaks out of this block, skipping the return at its end and falling
    // through to the throw. Only a run in which all lookups succeed returns a binding.
    missingId: {
      id = R.id.actionsContainer;
      // `findChildViewById` searches the views below the root, not the root itself. The result is
      // cast to the declared type, so a view found under this id but of another class throws
      // `ClassCastException` instead of breaking out.
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.buttonCheckout;
      ProgressButton checkout = ViewBindings.findChildViewById(rootView, id);
      if (checkout == null) {
        break missingId;
      }

      id = R.id.buttonOrderClear;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.cartAmountGroupView;
      CartAmountGroupView amountGroup = ViewBindings.findChildViewById(rootView, id);
      if (amountGroup == null) {
        break missingId;
      }

      id = R.id.cartAuthView;
      CartAuthView authView = ViewBindings.findChildViewById(rootView, id);
      if (authView == null) {
        break missingId;
      }

      id = R.id.cartGroupOrder;
      LinearLayout orderGroup = ViewBindings.findChildViewById(rootView, id);
      if (orderGroup == null) {
        break missingId;
      }

      id = R.id.cartGroupRecommendations1;
      LinearLayout recommendationsGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsGroup1 == null) {
        break missingId;
      }

      id = R.id.cartGroupRecommendations2;
      LinearLayout recommendationsGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsGroup2 == null) {
        break missingId;
      }

      id = R.id.cartRestClosed;
      CartRestClosedView restClosedView = ViewBindings.findChildViewById(rootView, id);
      if (restClosedView == null) {
        break missingId;
      }

      id = R.id.contentCart;
      LinearLayout contentCart = ViewBindings.findChildViewById(rootView, id);
      if (contentCart == null) {
        break missingId;
      }

      id = R.id.recyclerViewCartItems;
      RecyclerView cartItems = ViewBindings.findChildViewById(rootView, id);
      if (cartItems == null) {
        break missingId;
      }

      id = R.id.recyclerViewCartRecommendations1;
      RecyclerView recommendations1 = ViewBindings.findChildViewById(rootView, id);
      if (recommendations1 == null) {
        break missingId;
      }

      id = R.id.recyclerViewCartRecommendations2;
      RecyclerView recommendations2 = ViewBindings.findChildViewById(rootView, id);
      if (recommendations2 == null) {
        break missingId;
      }

      id = R.id.stateContainer;
      BaseStateContainer stateContainer = ViewBindings.findChildViewById(rootView, id);
      if (stateContainer == null) {
        break missingId;
      }

      id = R.id.textViewBottomNotification;
      TextView bottomNotification = ViewBindings.findChildViewById(rootView, id);
      if (bottomNotification == null) {
        break missingId;
      }

      id = R.id.textViewCartRecommendationsTitle1;
      TextView recommendationsTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsTitle1 == null) {
        break missingId;
      }

      id = R.id.textViewCartRecommendationsTitle2;
      TextView recommendationsTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsTitle2 == null) {
        break missingId;
      }

      id = R.id.textViewOrder;
      TextView orderTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderTitle == null) {
        break missingId;
      }

      id = R.id.viewBonusesRegistration;
      ImageView bonusesRegistration = ViewBindings.findChildViewById(rootView, id);
      if (bonusesRegistration == null) {
        break missingId;
      }

      // The root cast happens only after all nineteen children are found. If the passed view is
      // not a `CoordinatorLayout`, this line throws `ClassCastException` rather than the
      // missing-view error.
      return new CartBinding2((CoordinatorLayout) rootView, actionsContainer, checkout, clearButton,
          amountGroup, authView, orderGroup, recommendationsGroup1, recommendationsGroup2,
          restClosedView, contentCart, cartItems, recommendations1, recommendations2,
          stateContainer, bottomNotification, recommendationsTitle1, recommendationsTitle2,
          orderTitle, bonusesRegistration);
    }
    // Example: if `actionsContainer` and `buttonCheckout` are found but `buttonOrderClear` is not,
    // `id` still equals `R.id.buttonOrderClear` here. `getResourceName` turns it into the
    // `package:id/buttonOrderClear` form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no catch. It signals that the layout and this class
    // disagree about which views exist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
