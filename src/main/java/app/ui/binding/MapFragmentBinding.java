/*
 * Collects the views of a map screen whose root is a FrameLayout: a coordinator layout, a map, a
 * pin overlay, two floating buttons, a divider and three bottom-sheet sections. Plain views are
 * looked up by id. Each bottom-sheet section is found as a view and then handed to its own binding
 * class, so those fields hold nested bindings rather than raw views. bind checks everything in a
 * fixed order and either returns a complete binding or stops at the first failure.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yandex.mapkit.mapview.MapView;

import ru.cynetro.mybox.presentation.views.PinView;
import ru.mybox.app.R;

public final class MapFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorMap;

  /**
   * Typed as a plain View, so only generic View operations are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FloatingActionButton fabCenterMyLocation;

  @NonNull
  public final ExtendedFloatingActionButton fabCityLabel;

  /**
   * These three fields hold bindings built from the section views, not the section views
   * themselves.
   */
  @NonNull
  public final AddressBinding3 layoutMapBottomSheetDeliveryAddress;

  @NonNull
  public final PickupPointBinding layoutMapBottomSheetPickupPointInfo;

  @NonNull
  public final PickupPointBinding2 layoutMapBottomSheetPickupSelector;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final PinView pinView;

  private MapFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull CoordinatorLayout coordinatorMap, @NonNull View divider,
      @NonNull FloatingActionButton fabCenterMyLocation,
      @NonNull ExtendedFloatingActionButton fabCityLabel,
      @NonNull AddressBinding3 layoutMapBottomSheetDeliveryAddress,
      @NonNull PickupPointBinding layoutMapBottomSheetPickupPointInfo,
      @NonNull PickupPointBinding2 layoutMapBottomSheetPickupSelector, @NonNull MapView mapView,
      @NonNull PinView pinView) {
    this.rootView = rootView;
    this.coordinatorMap = coordinatorMap;
    this.divider = divider;
    this.fabCenterMyLocation = fabCenterMyLocation;
    this.fabCityLabel = fabCityLabel;
    this.layoutMapBottomSheetDeliveryAddress = layoutMapBottomSheetDeliveryAddress;
    this.layoutMapBottomSheetPickupPointInfo = layoutMapBottomSheetPickupPointInfo;
    this.layoutMapBottomSheetPickupSelector = layoutMapBottomSheetPickupSelector;
    this.mapView = mapView;
    this.pinView = pinView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.coordinatorMap;
      CoordinatorLayout coordinatorMap = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorMap == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fabCenterMyLocation;
      FloatingActionButton fabCenterMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabCenterMyLocation == null) {
        break missingId;
      }

      id = R.id.fabCityLabel;
      ExtendedFloatingActionButton fabCityLabel = ViewBindings.findChildViewById(rootView, id);
      if (fabCityLabel == null) {
        break missingId;
      }

      id = R.id.layoutMapBottomSheetDeliveryAddress;
      // The section is fetched as a plain View first, so a missing section reports this id here,
      // before its nested binding is attempted.
      View layoutMapBottomSheetDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutMapBottomSheetDeliveryAddress == null) {
        break missingId;
      }
      // The nested bind searches inside the section view. If one of its own children is missing,
      // it throws from there with that child's id, and the message at the end of this method is
      // never built.
      AddressBinding3 binding_layoutMapBottomSheetDeliveryAddress = AddressBinding3.bind(layoutMapBottomSheetDeliveryAddress);

      id = R.id.layoutMapBottomSheetPickupPointInfo;
      View layoutMapBottomSheetPickupPointInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutMapBottomSheetPickupPointInfo == null) {
        break missingId;
      }
      PickupPointBinding binding_layoutMapBottomSheetPickupPointInfo = PickupPointBinding.bind(layoutMapBottomSheetPickupPointInfo);

      id = R.id.layoutMapBottomSheetPickupSelector;
      View layoutMapBottomSheetPickupSelector = ViewBindings.findChildViewById(rootView, id);
      if (layoutMapBottomSheetPickupSelector == null) {
        break missingId;
      }
      PickupPointBinding2 binding_layoutMapBottomSheetPickupSelector = PickupPointBinding2.bind(layoutMapBottomSheetPickupSelector);

      // id is reassigned after the nested binds, so a later miss still reports the map or pin id
      // rather than a section id.
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.pinView;
      PinView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      // The FrameLayout cast is the last step, so a root of another type gives a
      // ClassCastException only after all children and nested sections have bound.
      return new MapFragmentBinding((FrameLayout) rootView, coordinatorMap, divider,
          fabCenterMyLocation, fabCityLabel, binding_layoutMapBottomSheetDeliveryAddress,
          binding_layoutMapBottomSheetPickupPointInfo, binding_layoutMapBottomSheetPickupSelector,
          mapView, pinView);
    }
    // Reached only by a break above. It names the first missing id among this layout's own
    // lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
