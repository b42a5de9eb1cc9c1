/*
 * Builds DeliveryZoneExclusionMapper objects around a LocationDataMapper obtained from the stored
 * provider.
 */
package app.mappers;

import javax.inject.Provider;

public final class DeliveryZoneExclusionMapperFactory implements Provider<DeliveryZoneExclusionMapper> {
  private final Provider<LocationDataMapper> provider;

  public DeliveryZoneExclusionMapperFactory(Provider<LocationDataMapper> provider) {
    this.provider = provider;
  }

  public static DeliveryZoneExclusionMapperFactory create(Provider<LocationDataMapper> provider) {
    return new DeliveryZoneExclusionMapperFactory(provider);
  }

  public static DeliveryZoneExclusionMapper newInstance(LocationDataMapper mapper) {
    return new DeliveryZoneExclusionMapper(mapper);
  }

  @Override
  public DeliveryZoneExclusionMapper get() {
    // Resolves the location provider each time, so each returned exclusion mapper gets whatever
    // that provider yields at that moment.
    return newInstance(provider.get());
  }
}
