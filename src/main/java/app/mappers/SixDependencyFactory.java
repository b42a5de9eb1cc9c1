/*
 * Builds OrderDataMapper objects from an amount, cart-item, address, point, promocode and
 * order-rate mapper. The constructor and create only store the six providers. get() resolves them
 * in that order and passes the results to newInstance, which calls the OrderDataMapper
 * constructor. Callers holding ready mappers can call newInstance directly and skip the providers
 * entirely.
 */
package app.mappers;

import javax.inject.Provider;

/**
 * Builds a new OrderDataMapper on every get() call from six providers.
 */
public final class SixDependencyFactory implements Provider<OrderDataMapper> {
  /**
   * Providers rather than mappers are stored, so no dependency is obtained until get() runs.
   */
  private final Provider<AmountDataMapper> amountDataMapperProvider;

  private final Provider<CartItemDataMapper> cartItemDataMapperProvider;

  private final Provider<AddressDataMapper> addressDataMapperProvider;

  private final Provider<PointMapper> pointMapperProvider;

  private final Provider<PromocodeDataMapper> promocodeDataMapperProvider;

  private final Provider<OrderRateDataMapper> orderRateDataMapperProvider;

  public SixDependencyFactory(
      Provider<AmountDataMapper> amountDataMapperProvider,
      Provider<CartItemDataMapper> cartItemDataMapperProvider,
      Provider<AddressDataMapper> addressDataMapperProvider,
      Provider<PointMapper> pointMapperProvider,
      Provider<PromocodeDataMapper> promocodeDataMapperProvider,
      Provider<OrderRateDataMapper> orderRateDataMapperProvider) {

    this.amountDataMapperProvider = amountDataMapperProvider;

    this.cartItemDataMapperProvider = cartItemDataMapperProvider;

    this.addressDataMapperProvider = addressDataMapperProvider;

    this.pointMapperProvider = pointMapperProvider;

    this.promocodeDataMapperProvider = promocodeDataMapperProvider;

    this.orderRateDataMapperProvider = orderRateDataMapperProvider;
  }

  /**
   * A static alternative to the constructor, with identical parameters and no extra checks.
   */
  public static SixDependencyFactory create(
      Provider<AmountDataMapper> amountDataMapperProvider,
      Provider<CartItemDataMapper> cartItemDataMapperProvider,
      Provider<AddressDataMapper> addressDataMapperProvider,
      Provider<PointMapper> pointMapperProvider,
      Provider<PromocodeDataMapper> promocodeDataMapperProvider,
      Provider<OrderRateDataMapper> orderRateDataMapperProvider) {
    return new SixDependencyFactory(
        amountDataMapperProvider,
        cartItemDataMapperProvider,
        addressDataMapperProvider,
        pointMapperProvider,
        promocodeDataMapperProvider,
        orderRateDataMapperProvider);
  }

  /**
   * Parameter order matches the OrderDataMapper constructor; this is the only place in this class
   * that calls that constructor.
   */
  public static OrderDataMapper newInstance(
      AmountDataMapper amountDataMapper,
      CartItemDataMapper cartItemDataMapper,
      AddressDataMapper addressDataMapper,
      PointMapper pointMapper,
      PromocodeDataMapper promocodeDataMapper,
      OrderRateDataMapper orderRateDataMapper) {
    return new OrderDataMapper(amountDataMapper, cartItemDataMapper, addressDataMapper, pointMapper, promocodeDataMapper, orderRateDataMapper);
  }

  @Override
  public OrderDataMapper get() {
    // Arguments are evaluated left to right. If, say, the fourth provider throws, the first three
    // have already been resolved but no OrderDataMapper is built.
    return newInstance(
        amountDataMapperProvider.get(),
        cartItemDataMapperProvider.get(),
        addressDataMapperProvider.get(),
        pointMapperProvider.get(),
        promocodeDataMapperProvider.get(),
        orderRateDataMapperProvider.get());
  }
}
