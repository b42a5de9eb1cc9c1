/*
 * Supplies OrderRateDataMapper objects, building a new one per get() call with no dependencies to
 * resolve.
 */
package app.mappers;

import javax.inject.Provider;

public final class OrderRateDataMapperFactory implements Provider<OrderRateDataMapper> {
  private static final class InstanceHolder {
    /**
     * Set when the holder class is first initialized, which the JVM does once.
     */
    private static final OrderRateDataMapperFactory INSTANCE = new OrderRateDataMapperFactory();
  }

  public static OrderRateDataMapperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static OrderRateDataMapper newInstance() {
    return new OrderRateDataMapper();
  }

  @Override
  public OrderRateDataMapper get() {
    return newInstance();
  }
}
