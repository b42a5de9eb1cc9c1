/*
 * Builds DeliveryZoneMapper objects from a location mapper, a delivery-info mapper and a
 * zone-exclusion mapper. The constructor or create stores the three providers. Each get() resolves
 * them in that order and hands the results to newInstance, which calls the mapper's constructor.
 */
package app.mappers;

import javax.inject.Provider;

public final class DeliveryZoneMapperFactory implements Provider<DeliveryZoneMapper> {
  private final Provider<LocationDataMapper> firstProvider;

  private final Provider<DeliveryInfoDataMapper> secondProvider;

  private final Provider<DeliveryZoneExclusionMapper> thirdProvider;

  public DeliveryZoneMapperFactory(
      Provider<LocationDataMapper> firstProvider,
      Provider<DeliveryInfoDataMapper> secondProvider,
      Provider<DeliveryZoneExclusionMapper> thirdProvider) {

    this.firstProvider = firstProvider;

    this.secondProvider = secondProvider;

    this.thirdProvider = thirdProvider;
  }

  public static DeliveryZoneMapperFactory create(
      Provider<LocationDataMapper> firstProvider,
      Provider<DeliveryInfoDataMapper> secondProvider,
      Provider<DeliveryZoneExclusionMapper> thirdProvider) {
    return new DeliveryZoneMapperFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static DeliveryZoneMapper newInstance(
      LocationDataMapper location,
      DeliveryInfoDataMapper info,
      DeliveryZoneExclusionMapper exclusion) {
    return new DeliveryZoneMapper(location, info, exclusion);
  }

  @Override
  public DeliveryZoneMapper get() {
    // Argument order matches the constructor: location, info, exclusion. No result is cached
    // between calls.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
