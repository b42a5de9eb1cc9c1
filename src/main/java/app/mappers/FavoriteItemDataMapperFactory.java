package app.mappers;

/**
 * Builds a new FavoriteItemDataMapper per get(). It takes the same two dependency types, in the
 * same order, as TwoDependencyFactory.
 */
public final class FavoriteItemDataMapperFactory implements qj.a_2<FavoriteItemDataMapper> {
  private final qj.a_2<ProductDetailMapper> firstProvider;

  private final qj.a_2<ProductCompositionItemMapper> secondProvider;

  public FavoriteItemDataMapperFactory(
      qj.a_2<ProductDetailMapper> firstProvider,
      qj.a_2<ProductCompositionItemMapper> secondProvider) {

    this.firstProvider = firstProvider;

    this.secondProvider = secondProvider;
  }

  public static FavoriteItemDataMapperFactory create(
      qj.a_2<ProductDetailMapper> firstProvider,
      qj.a_2<ProductCompositionItemMapper> secondProvider) {
    return new FavoriteItemDataMapperFactory(firstProvider, secondProvider);
  }

  public static FavoriteItemDataMapper newInstance(
      ProductDetailMapper product, ProductCompositionItemMapper item) {
    return new FavoriteItemDataMapper(product, item);
  }

  @Override
  public FavoriteItemDataMapper get() {
    // Product detail first, composition item second.
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
