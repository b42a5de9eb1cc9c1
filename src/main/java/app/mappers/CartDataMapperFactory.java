/*
 * Builds CartDataMapper objects from a cart-item, promocode and amount mapper taken from three
 * providers. create wraps given providers in a factory, get() resolves them and calls newInstance,
 * and newInstance constructs the mapper from objects already in hand.
 */
package app.mappers;

import javax.inject.Provider;

public final class CartDataMapperFactory implements Provider<CartDataMapper> {
  private final Provider<CartItemDataMapper> firstProvider;

  private final Provider<PromocodeDataMapper> secondProvider;

  private final Provider<AmountDataMapper> thirdProvider;

  public CartDataMapperFactory(
      Provider<CartItemDataMapper> firstProvider,
      Provider<PromocodeDataMapper> secondProvider,
      Provider<AmountDataMapper> thirdProvider) {

    this.firstProvider = firstProvider;

    this.secondProvider = secondProvider;

    this.thirdProvider = thirdProvider;
  }

  public static CartDataMapperFactory create(
      Provider<CartItemDataMapper> firstProvider,
      Provider<PromocodeDataMapper> secondProvider,
      Provider<AmountDataMapper> thirdProvider) {
    return new CartDataMapperFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static CartDataMapper newInstance(
      CartItemDataMapper itemMapper,
      PromocodeDataMapper promocodeMapper,
      AmountDataMapper amountMapper) {
    return new CartDataMapper(itemMapper, promocodeMapper, amountMapper);
  }

  @Override
  public CartDataMapper get() {
    // Nothing is cached: every call resolves all three providers and constructs a separate
    // CartDataMapper.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
