package app.mappers;

import javax.inject.Provider;

/**
 * Builds a new OrderDataMapper on every get() call from six providers. The field names do not
 * match their types, so the generic types are what decide the wiring.
 */
public final class SixDependencyFactory implements Provider<OrderDataMapper> {
  private final Provider<AmountDataMapper> parserProvider;

  private final Provider<CartItemDataMapper> settingsProvider;

  private final Provider<AddressDataMapper> stateProvider;

  private final Provider<PointMapper> lexerProvider;

  private final Provider<PromocodeDataMapper> bufferProvider;

  private final Provider<OrderRateDataMapper> handlerProvider;

  public SixDependencyFactory(
      Provider<AmountDataMapper> parserProvider,
      Provider<CartItemDataMapper> settingsProvider,
      Provider<AddressDataMapper> stateProvider,
      Provider<PointMapper> lexerProvider,
      Provider<PromocodeDataMapper> bufferProvider,
      Provider<OrderRateDataMapper> handlerProvider) {

    this.parserProvider = parserProvider;

    this.settingsProvider = settingsProvider;

    this.stateProvider = stateProvider;

    this.lexerProvider = lexerProvider;

    this.bufferProvider = bufferProvider;

    this.handlerProvider = handlerProvider;
  }

  public static SixDependencyFactory create(
      Provider<AmountDataMapper> parserProvider,
      Provider<CartItemDataMapper> settingsProvider,
      Provider<AddressDataMapper> stateProvider,
      Provider<PointMapper> lexerProvider,
      Provider<PromocodeDataMapper> bufferProvider,
      Provider<OrderRateDataMapper> handlerProvider) {
    return new SixDependencyFactory(
        parserProvider,
        settingsProvider,
        stateProvider,
        lexerProvider,
        bufferProvider,
        handlerProvider);
  }

  /**
   * Argument order must match the OrderDataMapper constructor: amount, cart item, address, point,
   * promocode, order rate.
   */
  public static OrderDataMapper newInstance(
      AmountDataMapper parser,
      CartItemDataMapper settings,
      AddressDataMapper state,
      PointMapper lexer,
      PromocodeDataMapper buffer,
      OrderRateDataMapper handler) {
    return new OrderDataMapper(parser, settings, state, lexer, buffer, handler);
  }

  @Override
  public OrderDataMapper get() {
    // Each provider's get() is called once per call, in constructor order.
    return newInstance(
        parserProvider.get(),
        settingsProvider.get(),
        stateProvider.get(),
        lexerProvider.get(),
        bufferProvider.get(),
        handlerProvider.get());
  }
}
