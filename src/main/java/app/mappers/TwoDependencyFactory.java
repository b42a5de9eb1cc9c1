/*
 * Builds RepeatedItemDataMapper objects from a product-detail mapper and a
 * product-composition-item mapper. Both are taken from two stored providers on each get() and
 * passed to newInstance.
 */
package app.mappers;

import javax.inject.Provider;

public final class TwoDependencyFactory implements Provider<RepeatedItemDataMapper> {
  private final Provider<ProductDetailMapper> firstProvider;

  private final Provider<ProductCompositionItemMapper> secondProvider;

  public TwoDependencyFactory(
      Provider<ProductDetailMapper> firstProvider,
      Provider<ProductCompositionItemMapper> secondProvider) {

    this.firstProvider = firstProvider;

    this.secondProvider = secondProvider;
  }

  public static TwoDependencyFactory create(
      Provider<ProductDetailMapper> firstProvider,
      Provider<ProductCompositionItemMapper> secondProvider) {
    return new TwoDependencyFactory(firstProvider, secondProvider);
  }

  /**
   * Direct construction from mappers that are already resolved.
   */
  public static RepeatedItemDataMapper newInstance(
      ProductDetailMapper product, ProductCompositionItemMapper composition) {
    return new RepeatedItemDataMapper(product, composition);
  }

  @Override
  public RepeatedItemDataMapper get() {
    // Detail first, composition second, matching the RepeatedItemDataMapper constructor; neither
    // is kept after the call.
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
