/*
 * Builds ProductShortDataMapper objects from a product-marker, product-composition-item and
 * short-category mapper. Three providers are kept. get() resolves all of them and passes the
 * results, in that order, to newInstance for construction, and create or newInstance serve callers
 * that build the factory or mapper by hand.
 */
package app.mappers;

import javax.inject.Provider;

public final class ProductShortDataMapperFactory implements Provider<ProductShortDataMapper> {
  private final Provider<ProductMarkerDataMapper> firstProvider;

  private final Provider<ProductCompositionItemMapper> secondProvider;

  private final Provider<CategoryShortDataMapper> thirdProvider;

  public ProductShortDataMapperFactory(
      Provider<ProductMarkerDataMapper> firstProvider,
      Provider<ProductCompositionItemMapper> secondProvider,
      Provider<CategoryShortDataMapper> thirdProvider) {

    this.firstProvider = firstProvider;

    this.secondProvider = secondProvider;

    this.thirdProvider = thirdProvider;
  }

  public static ProductShortDataMapperFactory create(
      Provider<ProductMarkerDataMapper> firstProvider,
      Provider<ProductCompositionItemMapper> secondProvider,
      Provider<CategoryShortDataMapper> thirdProvider) {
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
    // Java evaluates these arguments left to right, so a failing provider stops the call before
    // construction.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
