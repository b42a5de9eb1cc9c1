package app.mappers;

/**
 * Builds a new ProductDetailMapper per get() from six providers. ProductMarkerDataMapper,
 * ProductCompositionItemMapper and CategoryShortDataMapper are also used inside
 * ProductShortDataMapper.
 */
public final class ProductDetailMapperFactory implements qj.a_2<ProductDetailMapper> {
  private final qj.a_2<ProductMarkerDataMapper> firstProvider;

  private final qj.a_2<CompositionGroupDataMapper> secondProvider;

  private final qj.a_2<ProductCompositionItemMapper> thirdProvider;

  private final qj.a_2<NutritionFactsDataMapper> fourthProvider;

  private final qj.a_2<CategoryShortDataMapper> fifthProvider;

  private final qj.a_2<ProductShortDataMapper> sixthProvider;

  public ProductDetailMapperFactory(
      qj.a_2<ProductMarkerDataMapper> firstProvider,
      qj.a_2<CompositionGroupDataMapper> secondProvider,
      qj.a_2<ProductCompositionItemMapper> thirdProvider,
      qj.a_2<NutritionFactsDataMapper> fourthProvider,
      qj.a_2<CategoryShortDataMapper> fifthProvider,
      qj.a_2<ProductShortDataMapper> sixthProvider) {

    this.firstProvider = firstProvider;

    this.secondProvider = secondProvider;

    this.thirdProvider = thirdProvider;

    this.fourthProvider = fourthProvider;

    this.fifthProvider = fifthProvider;

    this.sixthProvider = sixthProvider;
  }

  public static ProductDetailMapperFactory create(
      qj.a_2<ProductMarkerDataMapper> firstProvider,
      qj.a_2<CompositionGroupDataMapper> secondProvider,
      qj.a_2<ProductCompositionItemMapper> thirdProvider,
      qj.a_2<NutritionFactsDataMapper> fourthProvider,
      qj.a_2<CategoryShortDataMapper> fifthProvider,
      qj.a_2<ProductShortDataMapper> sixthProvider) {
    return new ProductDetailMapperFactory(
        firstProvider,
        secondProvider,
        thirdProvider,
        fourthProvider,
        fifthProvider,
        sixthProvider);
  }

  /**
   * Order is marker, composition group, composition item, nutrition facts, category, product
   * short, matching the ProductDetailMapper constructor.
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
    // Each provider is called exactly once per get().
    return newInstance(
        firstProvider.get(),
        secondProvider.get(),
        thirdProvider.get(),
        fourthProvider.get(),
        fifthProvider.get(),
        sixthProvider.get());
  }
}
