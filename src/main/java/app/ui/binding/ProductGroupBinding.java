/*
 * Binds a product group screen rooted in a BaseStateContainer: an add button, a scroll view, a
 * product preview, and two groups that each have a container, a RecyclerView and a title. bind
 * checks nine child ids in a fixed order and throws with the name of the first one not found. It
 * fills the container field from the root itself instead of from a lookup. The result is a binding
 * whose fields are final and assigned once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import ru.cynetro.mybox.presentation.base.BaseStateContainer;
import ru.cynetro.mybox.presentation.views.ProductPreview;
import ru.mybox.app.R;

public final class ProductGroupBinding implements ViewBinding {
  @NonNull
  private final BaseStateContainer rootView;

  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final LinearLayout contentGroupContainer;

  @NonNull
  public final LinearLayout offerGroupContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ProductPreview productPreview;

  @NonNull
  public final RecyclerView contentGroupList;

  @NonNull
  public final RecyclerView offerGroupList;

  /**
   * Holds the same object as rootView, exposed publicly under this name.
   */
  @NonNull
  public final BaseStateContainer container;

  @NonNull
  public final TextView contentGroupTitle;

  @NonNull
  public final TextView offerGroupTitle;

  private ProductGroupBinding(@NonNull BaseStateContainer rootView,
      @NonNull MaterialButton addButton, @NonNull LinearLayout contentGroupContainer,
      @NonNull LinearLayout offerGroupContainer, @NonNull NestedScrollView scrollView,
      @NonNull ProductPreview productPreview, @NonNull RecyclerView contentGroupList,
      @NonNull RecyclerView offerGroupList, @NonNull BaseStateContainer container,
      @NonNull TextView contentGroupTitle, @NonNull TextView offerGroupTitle) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.contentGroupContainer = contentGroupContainer;
    this.offerGroupContainer = offerGroupContainer;
    this.scrollView = scrollView;
    this.productPreview = productPreview;
    this.contentGroupList = contentGroupList;
    this.offerGroupList = offerGroupList;
    this.container = container;
    this.contentGroupTitle = contentGroupTitle;
    this.offerGroupTitle = offerGroupTitle;
  }

  @Override
  @NonNull
  public BaseStateContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductGroupBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup; if, say, recyclerViewOfferGroupItems is absent, the six
    // earlier lookups have succeeded and the error names recyclerViewOfferGroupItems.
    int id;
    missingId: {
      id = R.id.buttonAdd;
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.containerContentGroup;
      LinearLayout contentGroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentGroupContainer == null) {
        break missingId;
      }

      id = R.id.containerOfferGroup;
      LinearLayout offerGroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (offerGroupContainer == null) {
        break missingId;
      }

      // dataScrollView is also looked up by SettingsBinding; each binding searches only under its
      // own root, so the two never cross.
      id = R.id.dataScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.productPreviewServiceKit;
      ProductPreview productPreview = ViewBindings.findChildViewById(rootView, id);
      if (productPreview == null) {
        break missingId;
      }

      id = R.id.recyclerViewContentGroupItems;
      RecyclerView contentGroupList = ViewBindings.findChildViewById(rootView, id);
      if (contentGroupList == null) {
        break missingId;
      }

      id = R.id.recyclerViewOfferGroupItems;
      RecyclerView offerGroupList = ViewBindings.findChildViewById(rootView, id);
      if (offerGroupList == null) {
        break missingId;
      }

      // The container is the root cast to BaseStateContainer, not a found child, so it needs no
      // missing-id check. A root of another type throws ClassCastException here, before the two
      // title lookups run.
      BaseStateContainer container = (BaseStateContainer) rootView;

      id = R.id.textViewContentGroupTitle;
      TextView contentGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentGroupTitle == null) {
        break missingId;
      }

      id = R.id.textViewOfferGroupTitle;
      TextView offerGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (offerGroupTitle == null) {
        break missingId;
      }

      // rootView and container are the same reference, cast again for the constructor.
      return new ProductGroupBinding((BaseStateContainer) rootView, addButton, contentGroupContainer, offerGroupContainer, scrollView, productPreview, contentGroupList, offerGroupList, container, contentGroupTitle, offerGroupTitle);
    }
    // The resource name has the full package:id/name form, so the message identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
