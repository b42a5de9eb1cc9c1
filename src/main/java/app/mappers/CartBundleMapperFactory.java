package app.mappers;

/**
 * Builds a new CartBundleMapper per get() from cart, cart error and product short mapper
 * providers.
 */
public final class CartBundleMapperFactory implements qj.a_2<CartBundleMapper> {
  private final qj.a_2<CartDataMapper> firstProvider;

  private final qj.a_2<CartErrorDataMapper> secondProvider;

  private final qj.a_2<ProductShortDataMapper> thirdProvider;

  public CartBundleMapperFactory(
      qj.a_2<CartDataMapper> firstProvider,
      qj.a_2<CartErrorDataMapper> secondProvider,
      qj.a_2<ProductShortDataMapper> thirdProvider) {

    this.firstProvider = firstProvider;

    this.secondProvider = secondProvider;

    this.thirdProvider = thirdProvider;
  }

  public static CartBundleMapperFactory create(
      qj.a_2<CartDataMapper> firstProvider,
      qj.a_2<CartErrorDataMapper> secondProvider,
      qj.a_2<ProductShortDataMapper> thirdProvider) {
    return new CartBundleMapperFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static CartBundleMapper newInstance(
      CartDataMapper cartMapper,
      CartErrorDataMapper errorMapper,
      ProductShortDataMapper productMapper) {
    return new CartBundleMapper(cartMapper, errorMapper, productMapper);
  }

  @Override
  public CartBundleMapper get() {
    // Order must be cart, error, product to match the CartBundleMapper constructor.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
