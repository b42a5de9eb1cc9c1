/*
 * Builds ProductDetailMapper objects from six mappers: product marker, composition group,
 * composition item, nutrition facts, short category and short product. The constructor and create
 * store six providers. get() resolves every one in declaration order and passes the results to
 * newInstance, which only calls the mapper's constructor. Because each get() queries the providers
 * again, whether results share mappers depends on the providers, not on this factory.
 */
package app.mappers;

import javax.inject.Provider;

public final class ProductDetailMapperFactory implements Provider<ProductDetailMapper> {
  private final Provider<ProductMarkerDataMapper> firstProvider;

  private final Provider<CompositionGroupDataMapper> secondProvider;

  private final Provider<ProductCompositionItemMapper> thirdProvider;

  private final Provider<NutritionFactsDataMapper> fourthProvider;

  private final Provider<CategoryShortDataMapper> fifthProvider;

  private final Provider<ProductShortDataMapper> sixthProvider;

  public ProductDetailMapperFactory(
      Provider<ProductMarkerDataMapper> firstProvider,
      Provider<CompositionGroupDataMapper> secondProvider,
      Provider<ProductCompositionItemMapper> thirdProvider,
      Provider<NutritionFactsDataMapper> fourthProvider,
      Provider<CategoryShortDataMapper> fifthProvider,
      Provider<ProductShortDataMapper> sixthProvider) {

    this.firstProvider = firstProvider;

    this.secondProvider = secondProvider;

    this.thirdProvider = thirdProvider;

    this.fourthProvider = fourthProvider;

    this.fifthProvider = fifthProvider;

    this.sixthProvider = sixthProvider;
  }

  public static ProductDetailMapperFactory create(
      Provider<ProductMarkerDataMapper> firstProvider,
      Provider<CompositionGroupDataMapper> secondProvider,
      Provider<ProductCompositionItemMapper> thirdProvider,
      Provider<NutritionFactsDataMapper> fourthProvider,
      Provider<CategoryShortDataMapper> fifthProvider,
      Provider<ProductShortDataMapper> sixthProvider) {
    return new ProductDetailMapperFactory(
        firstProvider,
        secondProvider,
        thirdProvider,
        fourthProvider,
        fifthProvider,
        sixthProvider);
  }

  /**
   * Constructs directly from already-resolved mappers, skipping providers; get() also funnels
   * through here, so construction happens in one place.
   */
  public static ProductDetailMapper newInstance(
      ProductMarkerDataMapper marker,
      CompositionGroupDataMapper group,
      ProductCompositionItemMapper item,
      NutritionFactsDataMapper facts,
      CategoryShortDataMapper category,
      ProductShortDataMapper productShort) {
    return new ProductDetailMapper(marker, group, item, facts, category, productShort);
  }

  @Override
  public ProductDetailMapper get() {
    // Each argument's position mirrors newInstance's parameters. Java evaluates them left to
    // right, so a provider that throws aborts the call before any ProductDetailMapper is
    // constructed.
    return newInstance(
        firstProvider.get(),
        secondProvider.get(),
        thirdProvider.get(),
        fourthProvider.get(),
        fifthProvider.get(),
        sixthProvider.get());
  }
}
