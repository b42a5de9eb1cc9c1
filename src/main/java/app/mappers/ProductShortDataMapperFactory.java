package app.mappers;

/**
 * Builds a new ProductShortDataMapper per get() from marker, composition item and category
 * providers.
 */
public final class ProductShortDataMapperFactory implements qj.a_2<ProductShortDataMapper> {
  private final qj.a_2<ProductMarkerDataMapper> firstProvider;

  private final qj.a_2<ProductCompositionItemMapper> secondProvider;

  private final qj.a_2<CategoryShortDataMapper> thirdProvider;

  public ProductShortDataMapperFactory(
      qj.a_2<ProductMarkerDataMapper> firstProvider,
      qj.a_2<ProductCompositionItemMapper> secondProvider,
      qj.a_2<CategoryShortDataMapper> thirdProvider) {

    this.firstProvider = firstProvider;

    this.secondProvider = secondProvider;

    this.thirdProvider = thirdProvider;
  }

  public static ProductShortDataMapperFactory create(
      qj.a_2<ProductMarkerDataMapper> firstProvider,
      qj.a_2<ProductCompositionItemMapper> secondProvider,
      qj.a_2<CategoryShortDataMapper> thirdProvider) {
    return new ProductShortDataMapperFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static ProductShortDataMapper newInstance(
      ProductMarkerDataMapper marker,
      ProductCompositionItemMapper item,
      CategoryShortDataMapper category) {
    return new ProductShortDataMapper(marker, item, category);
  }

  @Override
  public ProductShortDataMapper get() {
    // Order is marker, item, category, matching the ProductShortDataMapper constructor.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
