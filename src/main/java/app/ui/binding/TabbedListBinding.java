/*
 * Binds a tabbed list whose root is a BaseStateContainer with a RecyclerView, a LinearLayout of
 * tabs and two text views for the delivery and pickup tabs. bind looks the four children up in
 * order and throws on the first missing one, naming it by resource name. It also stores the root
 * as the public container field, so container and getRoot return the same object. Fields are final
 * and set only through bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.mybox.presentation.base.BaseStateContainer;
import ru.mybox.app.R;

public final class TabbedListBinding implements ViewBinding {
  @NonNull
  private final BaseStateContainer rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BaseStateContainer container;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TextView textViewDeliveryTab;

  @NonNull
  public final TextView textViewPickupTab;

  private TabbedListBinding(@NonNull BaseStateContainer rootView,
      @NonNull RecyclerView recyclerView, @NonNull BaseStateContainer container,
      @NonNull LinearLayout tabContainer, @NonNull TextView textViewDeliveryTab,
      @NonNull TextView textViewPickupTab) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.container = container;
    this.tabContainer = tabContainer;
    this.textViewDeliveryTab = textViewDeliveryTab;
    this.textViewPickupTab = textViewPickupTab;
  }

  @Override
  @NonNull
  public BaseStateContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static TabbedListBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that is missing.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast right after the RecyclerView lookup, so a root of another type throws
      // ClassCastException here, before the tabs are checked. The cast sets no id, so container
      // can never be reported missing.
      BaseStateContainer container = (BaseStateContainer) rootView;

      id = R.id.tabContainer;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.textViewDeliveryTab;
      TextView textViewDeliveryTab = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeliveryTab == null) {
        break missingId;
      }

      id = R.id.textViewPickupTab;
      TextView textViewPickupTab = ViewBindings.findChildViewById(rootView, id);
      if (textViewPickupTab == null) {
        break missingId;
      }

      return new TabbedListBinding((BaseStateContainer) rootView, recyclerView, container,
          tabContainer, textViewDeliveryTab, textViewPickupTab);
    }
    // Example: with the pickup tab absent, the RecyclerView lookup, the cast, the tab container
    // and the delivery tab all succeed, and id is R.id.textViewPickupTab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
