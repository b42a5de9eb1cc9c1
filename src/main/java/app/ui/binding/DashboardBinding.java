/*
 * Gathers the sixteen child views of the dashboard screen under a CoordinatorLayout root. They
 * include the app bar, toolbar rows and address texts, the cart, favorites, profile and sign-in
 * controls, two floating buttons, an order progress view, the list, a state container and a
 * category filter view. bind is the only way in: it resolves each id in field order and builds the
 * holder once all are found. Otherwise it throws, naming the first absent id. Every field is final
 * and non-null, so code that reads the binding needs no null checks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.cynetro.mybox.presentation.base.BaseStateContainer;
import ru.cynetro.mybox.presentation.features.dashboard.FabFiltersView;
import ru.cynetro.mybox.presentation.features.dashboard.categoryfilter.CategoryFilterView;
import ru.cynetro.mybox.presentation.views.CartButton;
import ru.cynetro.mybox.presentation.views.OrderProgressMinimised;
import ru.cynetro.mybox.presentation.views.ProfileIcon;
import ru.mybox.app.R;

public final class DashboardBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot as the CoordinatorLayout passed to bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Bound to the appBarCategoryFilter id, whose name differs from the field name.
   */
  @NonNull
  public final AppBarLayout appBar;

  /**
   * Declared as CartButton. A view of another class under the buttonCart id makes bind fail with a
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CartButton buttonCart;

  @NonNull
  public final ImageButton buttonFavorites;

  /**
   * Typed as ProfileIcon although named as a button; it is bound to the buttonProfile id.
   */
  @NonNull
  public final ProfileIcon buttonProfile;

  @NonNull
  public final MaterialButton buttonSignIn;

  @NonNull
  public final FabFiltersView fabFilters;

  @NonNull
  public final FloatingActionButton fabMenu;

  @NonNull
  public final OrderProgressMinimised orderProgressMinimised;

  @NonNull
  public final RecyclerView recyclerViewDashboard;

  @NonNull
  public final BaseStateContainer stateContainer;

  @NonNull
  public final TextView textViewAddressSubtitle;

  @NonNull
  public final TextView textViewAddressTitle;

  /**
   * toolbarActions1 and toolbarActions2 are separate lookups with separate ids, so the layout must
   * contain both rows.
   */
  @NonNull
  public final LinearLayout toolbarActions1;

  @NonNull
  public final LinearLayout toolbarActions2;

  @NonNull
  public final CategoryFilterView viewCategoryFilter;

  @NonNull
  public final LinearLayout viewToolbar;

  /**
   * Private, so instances exist only after bind has confirmed all sixteen children.
   */
  private DashboardBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CartButton buttonCart, @NonNull ImageButton buttonFavorites,
      @NonNull ProfileIcon buttonProfile, @NonNull MaterialButton buttonSignIn,
      @NonNull FabFiltersView fabFilters, @NonNull FloatingActionButton fabMenu,
      @NonNull OrderProgressMinimised orderProgressMinimised,
      @NonNull RecyclerView recyclerViewDashboard, @NonNull BaseStateContainer stateContainer,
      @NonNull TextView textViewAddressSubtitle, @NonNull TextView textViewAddressTitle,
      @NonNull LinearLayout toolbarActions1, @NonNull LinearLayout toolbarActions2,
      @NonNull CategoryFilterView viewCategoryFilter, @NonNull LinearLayout viewToolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonCart = buttonCart;
    this.buttonFavorites = buttonFavorites;
    this.buttonProfile = buttonProfile;
    this.buttonSignIn = buttonSignIn;
    this.fabFilters = fabFilters;
    this.fabMenu = fabMenu;
    this.orderProgressMinimised = orderProgressMinimised;
    this.recyclerViewDashboard = recyclerViewDashboard;
    this.stateContainer = stateContainer;
    this.textViewAddressSubtitle = textViewAddressSubtitle;
    this.textViewAddressTitle = textViewAddressTitle;
    this.toolbarActions1 = toolbarActions1;
    this.toolbarActions2 = toolbarActions2;
    this.viewCategoryFilter = viewCategoryFilter;
    this.viewToolbar = viewToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in field order, starting with appBarCategoryFilter. If both it and viewToolbar
      // are missing, the message names only appBarCategoryFilter, and fixing it then reveals the
      // next failure.
      id = R.id.appBarCategoryFilter;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.buttonCart;
      CartButton buttonCart = ViewBindings.findChildViewById(rootView, id);
      if (buttonCart == null) {
        break missingId;
      }

      id = R.id.buttonFavorites;
      ImageButton buttonFavorites = ViewBindings.findChildViewById(rootView, id);
      if (buttonFavorites == null) {
        break missingId;
      }

      id = R.id.buttonProfile;
      ProfileIcon buttonProfile = ViewBindings.findChildViewById(rootView, id);
      if (buttonProfile == null) {
        break missingId;
      }

      id = R.id.buttonSignIn;
      MaterialButton buttonSignIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignIn == null) {
        break missingId;
      }

      id = R.id.fabFilters;
      FabFiltersView fabFilters = ViewBindings.findChildViewById(rootView, id);
      if (fabFilters == null) {
        break missingId;
      }

      id = R.id.fabMenu;
      FloatingActionButton fabMenu = ViewBindings.findChildViewById(rootView, id);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.orderProgressMinimised;
      OrderProgressMinimised orderProgressMinimised = ViewBindings.findChildViewById(rootView, id);
      if (orderProgressMinimised == null) {
        break missingId;
      }

      id = R.id.recyclerViewDashboard;
      RecyclerView recyclerViewDashboard = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDashboard == null) {
        break missingId;
      }

      id = R.id.stateContainer;
      BaseStateContainer stateContainer = ViewBindings.findChildViewById(rootView, id);
      if (stateContainer == null) {
        break missingId;
      }

      id = R.id.textViewAddressSubtitle;
      TextView textViewAddressSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddressSubtitle == null) {
        break missingId;
      }

      id = R.id.textViewAddressTitle;
      TextView textViewAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddressTitle == null) {
        break missingId;
      }

      id = R.id.toolbarActions1;
      LinearLayout toolbarActions1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbarActions1 == null) {
        break missingId;
      }

      id = R.id.toolbarActions2;
      LinearLayout toolbarActions2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbarActions2 == null) {
        break missingId;
      }

      id = R.id.viewCategoryFilter;
      CategoryFilterView viewCategoryFilter = ViewBindings.findChildViewById(rootView, id);
      if (viewCategoryFilter == null) {
        break missingId;
      }

      id = R.id.viewToolbar;
      LinearLayout viewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after every child is found. A root of any other
      // class fails here with a ClassCastException.
      return new DashboardBinding((CoordinatorLayout) rootView, appBar, buttonCart, buttonFavorites,
          buttonProfile, buttonSignIn, fabFilters, fabMenu, orderProgressMinimised,
          recyclerViewDashboard, stateContainer, textViewAddressSubtitle, textViewAddressTitle,
          toolbarActions1, toolbarActions2, viewCategoryFilter, viewToolbar);
    }
    // Each break leaves id at the last value assigned, which is the id whose lookup just returned
    // null. That id is turned into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
