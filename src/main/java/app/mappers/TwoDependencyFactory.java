package app.mappers;

/**
 * Builds a new RepeatedItemDataMapper per get() from a product detail provider and a composition
 * item provider.
 */
public final class TwoDependencyFactory implements qj.a_2<RepeatedItemDataMapper> {
  private final qj.a_2<ProductDetailMapper> firstProvider;

  private final qj.a_2<ProductCompositionItemMapper> secondProvider;

  public TwoDependencyFactory(
      qj.a_2<ProductDetailMapper> firstProvider,
      qj.a_2<ProductCompositionItemMapper> secondProvider) {

    this.firstProvider = firstProvider;

    this.secondProvider = secondProvider;
  }

  public static TwoDependencyFactory create(
      qj.a_2<ProductDetailMapper> firstProvider,
      qj.a_2<ProductCompositionItemMapper> secondProvider) {
    return new TwoDependencyFactory(firstProvider, secondProvider);
  }

  public static RepeatedItemDataMapper newInstance(
      ProductDetailMapper product, ProductCompositionItemMapper composition) {
    return new RepeatedItemDataMapper(product, composition);
  }

  @Override
  public RepeatedItemDataMapper get() {
    // Provider order must match newInstance: product detail first, composition item second.
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
