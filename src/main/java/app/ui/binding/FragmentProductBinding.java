/*
 * Binds a product screen whose root is the app's BaseStateContainer to typed references for its
 * scroll view, product preview, detail containers, three recommendation sections, text views and
 * info buttons. bind looks up each child id in turn; the root itself is used as stateContainer
 * rather than being searched for. The binding is created only when every lookup succeeds, and the
 * first id that cannot be found is reported in a NullPointerException with its resource name.
 * rootView and stateContainer therefore always hold the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.mybox.presentation.base.BaseStateContainer;
import ru.cynetro.mybox.presentation.views.ProductPreview;
import ru.mybox.app.R;

public final class FragmentProductBinding implements ViewBinding {
  /**
   * Same object as stateContainer; both come from the single root passed to bind.
   */
  @NonNull
  private final BaseStateContainer rootView;

  @NonNull
  public final ImageButton buttonProductAllergensInfo;

  @NonNull
  public final ImageButton buttonProductNutritionInfo;

  @NonNull
  public final LinearLayout containerProductAllergens;

  @NonNull
  public final LinearLayout containerProductComposition;

  @NonNull
  public final LinearLayout containerProductCompositionSauces;

  @NonNull
  public final LinearLayout containerProductIngredients;

  /**
   * The three numbered recommendation sets each pair a LinearLayout container with a RecyclerView
   * and a title TextView of the same number; each view is looked up on its own, so all nine must
   * be present.
   */
  @NonNull
  public final LinearLayout containerProductRecommendations1;

  @NonNull
  public final LinearLayout containerProductRecommendations2;

  @NonNull
  public final LinearLayout containerProductRecommendations3;

  @NonNull
  public final LinearLayout containerTitleDescription;

  @NonNull
  public final NestedScrollView dataScrollView;

  @NonNull
  public final LinearLayout linearLayoutProduct;

  @NonNull
  public final ProductPreview productPreview;

  /**
   * The binding only holds the reference; it sets no adapter, so filling the list is left to the
   * caller.
   */
  @NonNull
  public final RecyclerView recyclerViewProductRecommendations1;

  @NonNull
  public final RecyclerView recyclerViewProductRecommendations2;

  @NonNull
  public final RecyclerView recyclerViewProductRecommendations3;

  /**
   * Not looked up by id: bind assigns the root view itself, so this is the object getRoot returns.
   */
  @NonNull
  public final BaseStateContainer stateContainer;

  @NonNull
  public final TextView textViewProductAllergens;

  @NonNull
  public final TextView textViewProductCountAndWeight;

  @NonNull
  public final TextView textViewProductDescription;

  @NonNull
  public final TextView textViewProductIngredients;

  @NonNull
  public final TextView textViewProductNutritionCalories;

  @NonNull
  public final TextView textViewProductRecommendationsTitle1;

  @NonNull
  public final TextView textViewProductRecommendationsTitle2;

  @NonNull
  public final TextView textViewProductRecommendationsTitle3;

  @NonNull
  public final TextView textViewProductTitle;

  /**
   * Private and called only from bind after all lookups have passed, so every field is non-null;
   * the rootView and stateContainer arguments are the same view.
   */
  private FragmentProductBinding(@NonNull BaseStateContainer rootView,
      @NonNull ImageButton buttonProductAllergensInfo,
      @NonNull ImageButton buttonProductNutritionInfo,
      @NonNull LinearLayout containerProductAllergens,
      @NonNull LinearLayout containerProductComposition,
      @NonNull LinearLayout containerProductCompositionSauces,
      @NonNull LinearLayout containerProductIngredients,
      @NonNull LinearLayout containerProductRecommendations1,
      @NonNull LinearLayout containerProductRecommendations2,
      @NonNull LinearLayout containerProductRecommendations3,
      @NonNull LinearLayout containerTitleDescription, @NonNull NestedScrollView dataScrollView,
      @NonNull LinearLayout linearLayoutProduct, @NonNull ProductPreview productPreview,
      @NonNull RecyclerView recyclerViewProductRecommendations1,
      @NonNull RecyclerView recyclerViewProductRecommendations2,
      @NonNull RecyclerView recyclerViewProductRecommendations3,
      @NonNull BaseStateContainer stateContainer, @NonNull TextView textViewProductAllergens,
      @NonNull TextView textViewProductCountAndWeight, @NonNull TextView textViewProductDescription,
      @NonNull TextView textViewProductIngredients,
      @NonNull TextView textViewProductNutritionCalories,
      @NonNull TextView textViewProductRecommendationsTitle1,
      @NonNull TextView textViewProductRecommendationsTitle2,
      @NonNull TextView textViewProductRecommendationsTitle3,
      @NonNull TextView textViewProductTitle) {
    this.rootView = rootView;
    this.buttonProductAllergensInfo = buttonProductAllergensInfo;
    this.buttonProductNutritionInfo = buttonProductNutritionInfo;
    this.containerProductAllergens = containerProductAllergens;
    this.containerProductComposition = containerProductComposition;
    this.containerProductCompositionSauces = containerProductCompositionSauces;
    this.containerProductIngredients = containerProductIngredients;
    this.containerProductRecommendations1 = containerProductRecommendations1;
    this.containerProductRecommendations2 = containerProductRecommendations2;
    this.containerProductRecommendations3 = containerProductRecommendations3;
    this.containerTitleDescription = containerTitleDescription;
    this.dataScrollView = dataScrollView;
    this.linearLayoutProduct = linearLayoutProduct;
    this.productPreview = productPreview;
    this.recyclerViewProductRecommendations1 = recyclerViewProductRecommendations1;
    this.recyclerViewProductRecommendations2 = recyclerViewProductRecommendations2;
    this.recyclerViewProductRecommendations3 = recyclerViewProductRecommendations3;
    this.stateContainer = stateContainer;
    this.textViewProductAllergens = textViewProductAllergens;
    this.textViewProductCountAndWeight = textViewProductCountAndWeight;
    this.textViewProductDescription = textViewProductDescription;
    this.textViewProductIngredients = textViewProductIngredients;
    this.textViewProductNutritionCalories = textViewProductNutritionCalories;
    this.textViewProductRecommendationsTitle1 = textViewProductRecommendationsTitle1;
    this.textViewProductRecommendationsTitle2 = textViewProductRecommendationsTitle2;
    this.textViewProductRecommendationsTitle3 = textViewProductRecommendationsTitle3;
    this.textViewProductTitle = textViewProductTitle;
  }

  /**
   * Returns the root typed as BaseStateContainer, so callers need no cast to use it.
   */
  @Override
  @NonNull
  public BaseStateContainer getRoot() {
    return rootView;
  }

  /**
   * rootView must be a BaseStateContainer. Unlike the other bindings here, the cast for
   * stateContainer happens partway through. A root of the wrong type throws ClassCastException
   * once the recommendation lookups pass, before any text view is checked.
   */
  @NonNull
  public static FragmentProductBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Example: if containerProductRecommendations2 is missing, the lookups stop there and id holds
    // R.id.containerProductRecommendations2. None of the later views, including the root cast, are
    // touched.
    missingId: {
      id = R.id.buttonProductAllergensInfo;
      ImageButton buttonProductAllergensInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonProductAllergensInfo == null) {
        break missingId;
      }

      id = R.id.buttonProductNutritionInfo;
      ImageButton buttonProductNutritionInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonProductNutritionInfo == null) {
        break missingId;
      }

      id = R.id.containerProductAllergens;
      LinearLayout containerProductAllergens = ViewBindings.findChildViewById(rootView, id);
      if (containerProductAllergens == null) {
        break missingId;
      }

      id = R.id.containerProductComposition;
      LinearLayout containerProductComposition = ViewBindings.findChildViewById(rootView, id);
      if (containerProductComposition == null) {
        break missingId;
      }

      id = R.id.containerProductCompositionSauces;
      LinearLayout containerProductCompositionSauces = ViewBindings.findChildViewById(rootView, id);
      if (containerProductCompositionSauces == null) {
        break missingId;
      }

      id = R.id.containerProductIngredients;
      LinearLayout containerProductIngredients = ViewBindings.findChildViewById(rootView, id);
      if (containerProductIngredients == null) {
        break missingId;
      }

      id = R.id.containerProductRecommendations1;
      LinearLayout containerProductRecommendations1 = ViewBindings.findChildViewById(rootView, id);
      if (containerProductRecommendations1 == null) {
        break missingId;
      }

      id = R.id.containerProductRecommendations2;
      LinearLayout containerProductRecommendations2 = ViewBindings.findChildViewById(rootView, id);
      if (containerProductRecommendations2 == null) {
        break missingId;
      }

      id = R.id.containerProductRecommendations3;
      LinearLayout containerProductRecommendations3 = ViewBindings.findChildViewById(rootView, id);
      if (containerProductRecommendations3 == null) {
        break missingId;
      }

      id = R.id.containerTitleDescription;
      LinearLayout containerTitleDescription = ViewBindings.findChildViewById(rootView, id);
      if (containerTitleDescription == null) {
        break missingId;
      }

      id = R.id.dataScrollView;
      NestedScrollView dataScrollView = ViewBindings.findChildViewById(rootView, id);
      if (dataScrollView == null) {
        break missingId;
      }

      id = R.id.linearLayoutProduct;
      LinearLayout linearLayoutProduct = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutProduct == null) {
        break missingId;
      }

      // The generic lookup means a view with this id that is not a ProductPreview throws
      // ClassCastException on assignment rather than reaching the break.
      id = R.id.productPreview;
      ProductPreview productPreview = ViewBindings.findChildViewById(rootView, id);
      if (productPreview == null) {
        break missingId;
      }

      id = R.id.recyclerViewProductRecommendations1;
      RecyclerView recyclerViewProductRecommendations1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProductRecommendations1 == null) {
        break missingId;
      }

      id = R.id.recyclerViewProductRecommendations2;
      RecyclerView recyclerViewProductRecommendations2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProductRecommendations2 == null) {
        break missingId;
      }

      id = R.id.recyclerViewProductRecommendations3;
      RecyclerView recyclerViewProductRecommendations3 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProductRecommendations3 == null) {
        break missingId;
      }

      // The root is the container, so it is cast instead of searched for and no break follows; a
      // root of another type throws ClassCastException here, and id keeps its last value.
      BaseStateContainer stateContainer = (BaseStateContainer) rootView;

      // The text lookups run after the root cast, so any one of them that is missing is reported
      // only when the root type was valid.
      id = R.id.textViewProductAllergens;
      TextView textViewProductAllergens = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductAllergens == null) {
        break missingId;
      }

      id = R.id.textViewProductCountAndWeight;
      TextView textViewProductCountAndWeight = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductCountAndWeight == null) {
        break missingId;
      }

      id = R.id.textViewProductDescription;
      TextView textViewProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductDescription == null) {
        break missingId;
      }

      id = R.id.textViewProductIngredients;
      TextView textViewProductIngredients = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductIngredients == null) {
        break missingId;
      }

      id = R.id.textViewProductNutritionCalories;
      TextView textViewProductNutritionCalories = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductNutritionCalories == null) {
        break missingId;
      }

      id = R.id.textViewProductRecommendationsTitle1;
      TextView textViewProductRecommendationsTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductRecommendationsTitle1 == null) {
        break missingId;
      }

      id = R.id.textViewProductRecommendationsTitle2;
      TextView textViewProductRecommendationsTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductRecommendationsTitle2 == null) {
        break missingId;
      }

      id = R.id.textViewProductRecommendationsTitle3;
      TextView textViewProductRecommendationsTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductRecommendationsTitle3 == null) {
        break missingId;
      }

      id = R.id.textViewProductTitle;
      TextView textViewProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as the binding root and once as stateContainer, so both
      // fields point at the same view.
      return new FragmentProductBinding((BaseStateContainer) rootView, buttonProductAllergensInfo,
          buttonProductNutritionInfo, containerProductAllergens, containerProductComposition,
          containerProductCompositionSauces, containerProductIngredients,
          containerProductRecommendations1, containerProductRecommendations2,
          containerProductRecommendations3, containerTitleDescription, dataScrollView,
          linearLayoutProduct, productPreview, recyclerViewProductRecommendations1,
          recyclerViewProductRecommendations2, recyclerViewProductRecommendations3,
          stateContainer, textViewProductAllergens, textViewProductCountAndWeight,
          textViewProductDescription, textViewProductIngredients, textViewProductNutritionCalories,
          textViewProductRecommendationsTitle1, textViewProductRecommendationsTitle2,
          textViewProductRecommendationsTitle3, textViewProductTitle);
    }
    // Reached only through a break; getResourceName turns the id of the absent view into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
