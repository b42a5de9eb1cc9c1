/*
 * Builds DeliveryZoneShortMapper objects, each around a DeliveryInfoDataMapper pulled from the
 * stored provider when get() runs.
 */
package app.mappers;

import javax.inject.Provider;

public final class DeliveryZoneShortMapperFactory implements Provider<DeliveryZoneShortMapper> {
  private final Provider<DeliveryInfoDataMapper> provider;

  public DeliveryZoneShortMapperFactory(Provider<DeliveryInfoDataMapper> provider) {
    this.provider = provider;
  }

  public static DeliveryZoneShortMapperFactory create(Provider<DeliveryInfoDataMapper> provider) {
    return new DeliveryZoneShortMapperFactory(provider);
  }

  public static DeliveryZoneShortMapper newInstance(DeliveryInfoDataMapper mapper) {
    return new DeliveryZoneShortMapper(mapper);
  }

  @Override
  public DeliveryZoneShortMapper get() {
    // The dependency is resolved fresh on each call. newInstance can be used directly when a
    // delivery-info mapper is already available.
    return newInstance(provider.get());
  }
}
