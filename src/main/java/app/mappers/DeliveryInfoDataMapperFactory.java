/*
 * Supplies DeliveryInfoDataMapper objects with no dependencies; get() and newInstance() each
 * construct a new mapper.
 */
package app.mappers;

import javax.inject.Provider;

public final class DeliveryInfoDataMapperFactory implements Provider<DeliveryInfoDataMapper> {
  private static final class InstanceHolder {
    /**
     * Lazily set once by the holder class's static initialization on the first getInstance().
     */
    private static final DeliveryInfoDataMapperFactory INSTANCE = new DeliveryInfoDataMapperFactory();
  }

  public static DeliveryInfoDataMapperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static DeliveryInfoDataMapper newInstance() {
    return new DeliveryInfoDataMapper();
  }

  @Override
  public DeliveryInfoDataMapper get() {
    return newInstance();
  }
}
