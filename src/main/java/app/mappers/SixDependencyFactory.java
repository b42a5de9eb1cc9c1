package app.mappers;

/**
 * Builds a new OrderDataMapper on every get() call from six providers. The field names do not
 * match their types, so the generic types are what decide the wiring.
 */
public final class SixDependencyFactory implements qj.a_2<OrderDataMapper> {
  private final qj.a_2<AmountDataMapper> parserProvider;

  private final qj.a_2<CartItemDataMapper> settingsProvider;

  private final qj.a_2<AddressDataMapper> stateProvider;

  private final qj.a_2<PointMapper> lexerProvider;

  private final qj.a_2<PromocodeDataMapper> bufferProvider;

  private final qj.a_2<OrderRateDataMapper> handlerProvider;

  public SixDependencyFactory(
      qj.a_2<AmountDataMapper> parserProvider,
      qj.a_2<CartItemDataMapper> settingsProvider,
      qj.a_2<AddressDataMapper> stateProvider,
      qj.a_2<PointMapper> lexerProvider,
      qj.a_2<PromocodeDataMapper> bufferProvider,
      qj.a_2<OrderRateDataMapper> handlerProvider) {

    this.parserProvider = parserProvider;

    this.settingsProvider = settingsProvider;

    this.stateProvider = stateProvider;

    this.lexerProvider = lexerProvider;

    this.bufferProvider = bufferProvider;

    this.handlerProvider = handlerProvider;
  }

  public static SixDependencyFactory create(
      qj.a_2<AmountDataMapper> parserProvider,
      qj.a_2<CartItemDataMapper> settingsProvider,
      qj.a_2<AddressDataMapper> stateProvider,
      qj.a_2<PointMapper> lexerProvider,
      qj.a_2<PromocodeDataMapper> bufferProvider,
      qj.a_2<OrderRateDataMapper> handlerProvider) {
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
