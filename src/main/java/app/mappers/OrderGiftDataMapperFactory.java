/*
 * Supplies OrderGiftDataMapper objects from a field-less factory; the mapper's constructor takes
 * no arguments.
 */
package app.mappers;

import javax.inject.Provider;

public final class OrderGiftDataMapperFactory implements Provider<OrderGiftDataMapper> {
  private static final class InstanceHolder {
    /**
     * Initialized lazily and only once, the first time getInstance() reads this holder's field.
     */
    private static final OrderGiftDataMapperFactory INSTANCE = new OrderGiftDataMapperFactory();
  }

  public static OrderGiftDataMapperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static OrderGiftDataMapper newInstance() {
    return new OrderGiftDataMapper();
  }

  @Override
  public OrderGiftDataMapper get() {
    return newInstance();
  }
}
