/*
 * Builds CartBundleMapper objects from a cart mapper, a cart-error mapper and a short-product
 * mapper. Each get() pulls one value from every stored provider in that order and passes them to
 * the constructor; newInstance does the construction alone for callers that already hold the
 * mappers.
 */
package app.mappers;

import javax.inject.Provider;

public final class CartBundleMapperFactory implements Provider<CartBundleMapper> {
  private final Provider<CartDataMapper> firstProvider;

  private final Provider<CartErrorDataMapper> secondProvider;

  private final Provider<ProductShortDataMapper> thirdProvider;

  public CartBundleMapperFactory(
      Provider<CartDataMapper> firstProvider,
      Provider<CartErrorDataMapper> secondProvider,
      Provider<ProductShortDataMapper> thirdProvider) {

    this.firstProvider = firstProvider;

    this.secondProvider = secondProvider;

    this.thirdProvider = thirdProvider;
  }

  public static CartBundleMapperFactory create(
      Provider<CartDataMapper> firstProvider,
      Provider<CartErrorDataMapper> secondProvider,
      Provider<ProductShortDataMapper> thirdProvider) {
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
    // Arguments must stay in constructor order: cart, error, product. Each call queries the
    // providers again.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
