/*
 * Binds a special-products screen whose root is a BaseStateContainer, with a scroll view, a
 * LinearLayout container, a products RecyclerView, a products title, and a stock image with name,
 * condition, description and end date texts. bind resolves nine children by id in a fixed order,
 * while the root itself fills the stateContainer field instead of being looked up. The result is a
 * binding with every field set, or an exception naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.mybox.presentation.base.BaseStateContainer;
import ru.mybox.app.R;

public final class SpecialProductsBinding implements ViewBinding {
  @NonNull
  private final BaseStateContainer rootView;

  /**
   * Several field names here differ from their ids (this one is R.id.containerSpecialProducts),
   * and error messages use the id names, not the field names.
   */
  @NonNull
  public final LinearLayout specialProductsContainer;

  @NonNull
  public final NestedScrollView dataScrollView;

  @NonNull
  public final ImageView stockImage;

  @NonNull
  public final RecyclerView specialProductsList;

  /**
   * The same object as the private root; both names refer to one BaseStateContainer.
   */
  @NonNull
  public final BaseStateContainer stateContainer;

  @NonNull
  public final TextView specialProductsTitle;

  @NonNull
  public final TextView stockCondition;

  @NonNull
  public final TextView stockDescription;

  @NonNull
  public final TextView stockEndDate;

  @NonNull
  public final TextView stockName;

  private SpecialProductsBinding(@NonNull BaseStateContainer rootView,
      @NonNull LinearLayout specialProductsContainer, @NonNull NestedScrollView dataScrollView,
      @NonNull ImageView stockImage, @NonNull RecyclerView specialProductsList,
      @NonNull BaseStateContainer stateContainer, @NonNull TextView specialProductsTitle,
      @NonNull TextView stockCondition, @NonNull TextView stockDescription,
      @NonNull TextView stockEndDate, @NonNull TextView stockName) {
    this.rootView = rootView;
    this.specialProductsContainer = specialProductsContainer;
    this.dataScrollView = dataScrollView;
    this.stockImage = stockImage;
    this.specialProductsList = specialProductsList;
    this.stateContainer = stateContainer;
    this.specialProductsTitle = specialProductsTitle;
    this.stockCondition = stockCondition;
    this.stockDescription = stockDescription;
    this.stockEndDate = stockEndDate;
    this.stockName = stockName;
  }

  @Override
  @NonNull
  public BaseStateContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialProductsBinding bind(@NonNull View rootView) {
    int id;
    // id must be assigned before each lookup, since the code after this block reads it to name the
    // failure.
    missingId: {
      id = R.id.containerSpecialProducts;
      LinearLayout specialProductsContainer = ViewBindings.findChildViewById(rootView, id);
      if (specialProductsContainer == null) {
        break missingId;
      }

      id = R.id.dataScrollView;
      NestedScrollView dataScrollView = ViewBindings.findChildViewById(rootView, id);
      if (dataScrollView == null) {
        break missingId;
      }

      id = R.id.imageViewStock;
      ImageView stockImage = ViewBindings.findChildViewById(rootView, id);
      if (stockImage == null) {
        break missingId;
      }

      id = R.id.recyclerViewSpecialProducts;
      RecyclerView specialProductsList = ViewBindings.findChildViewById(rootView, id);
      if (specialProductsList == null) {
        break missingId;
      }

      // The root is cast here, in the middle of the lookups, so a root that is not a
      // BaseStateContainer throws a ClassCastException before the five text lookups below run, and
      // no missing-id message is produced for them.
      BaseStateContainer stateContainer = (BaseStateContainer) rootView;

      id = R.id.textViewSpecialProductsTitle;
      TextView specialProductsTitle = ViewBindings.findChildViewById(rootView, id);
      if (specialProductsTitle == null) {
        break missingId;
      }

      id = R.id.textViewStockCondition;
      TextView stockCondition = ViewBindings.findChildViewById(rootView, id);
      if (stockCondition == null) {
        break missingId;
      }

      id = R.id.textViewStockDescription;
      TextView stockDescription = ViewBindings.findChildViewById(rootView, id);
      if (stockDescription == null) {
        break missingId;
      }

      id = R.id.textViewStockEndDate;
      TextView stockEndDate = ViewBindings.findChildViewById(rootView, id);
      if (stockEndDate == null) {
        break missingId;
      }

      id = R.id.textViewStockName;
      TextView stockName = ViewBindings.findChildViewById(rootView, id);
      if (stockName == null) {
        break missingId;
      }

      // rootView is cast again for the root field. Since the cast above already passed on the same
      // object, this one cannot fail.
      return new SpecialProductsBinding((BaseStateContainer) rootView, specialProductsContainer,
          dataScrollView, stockImage, specialProductsList, stateContainer, specialProductsTitle,
          stockCondition, stockDescription, stockEndDate, stockName);
    }
    // Reached only through a break. For example, a missing R.id.textViewStockEndDate reports that
    // id, and stockName is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
