package app.mappers;

/**
 * Builds a new CartDataMapper per get(). The argument order is item, promocode, amount, which
 * differs from the order used in SixDependencyFactory.
 */
public final class CartDataMapperFactory implements qj.a_2<CartDataMapper> {
  private final qj.a_2<CartItemDataMapper> firstProvider;

  private final qj.a_2<PromocodeDataMapper> secondProvider;

  private final qj.a_2<AmountDataMapper> thirdProvider;

  public CartDataMapperFactory(
      qj.a_2<CartItemDataMapper> firstProvider,
      qj.a_2<PromocodeDataMapper> secondProvider,
      qj.a_2<AmountDataMapper> thirdProvider) {

    this.firstProvider = firstProvider;

    this.secondProvider = secondProvider;

    this.thirdProvider = thirdProvider;
  }

  public static CartDataMapperFactory create(
      qj.a_2<CartItemDataMapper> firstProvider,
      qj.a_2<PromocodeDataMapper> secondProvider,
      qj.a_2<AmountDataMapper> thirdProvider) {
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
    // Provider order must match newInstance's parameters.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
