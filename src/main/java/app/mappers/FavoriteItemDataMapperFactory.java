/*
 * Builds FavoriteItemDataMapper objects from a product-detail mapper and a
 * product-composition-item mapper. get() resolves both stored providers and passes the results to
 * newInstance, which only calls the constructor.
 */
package app.mappers;

import javax.inject.Provider;

public final class FavoriteItemDataMapperFactory implements Provider<FavoriteItemDataMapper> {
  private final Provider<ProductDetailMapper> firstProvider;

  private final Provider<ProductCompositionItemMapper> secondProvider;

  public FavoriteItemDataMapperFactory(
      Provider<ProductDetailMapper> firstProvider,
      Provider<ProductCompositionItemMapper> secondProvider) {

    this.firstProvider = firstProvider;

    this.secondProvider = secondProvider;
  }

  public static FavoriteItemDataMapperFactory create(
      Provider<ProductDetailMapper> firstProvider,
      Provider<ProductCompositionItemMapper> secondProvider) {
    return new FavoriteItemDataMapperFactory(firstProvider, secondProvider);
  }

  public static FavoriteItemDataMapper newInstance(
      ProductDetailMapper product, ProductCompositionItemMapper item) {
    return new FavoriteItemDataMapper(product, item);
  }

  @Override
  public FavoriteItemDataMapper get() {
    // Detail first, then composition item, matching the constructor's parameter order; both are
    // fetched anew on each call.
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
