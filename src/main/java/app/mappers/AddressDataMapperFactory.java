/*
 * Builds AddressDataMapper objects from a delivery-zone, location and city mapper. Each get() asks
 * all three stored providers for a value and passes them to the constructor, while the static
 * create and newInstance do those two steps without an existing factory.
 */
package app.mappers;

import javax.inject.Provider;

public final class AddressDataMapperFactory implements Provider<AddressDataMapper> {
  private final Provider<DeliveryZoneShortMapper> firstProvider;

  private final Provider<LocationDataMapper> secondProvider;

  private final Provider<CityDataMapper> thirdProvider;

  public AddressDataMapperFactory(
      Provider<DeliveryZoneShortMapper> firstProvider,
      Provider<LocationDataMapper> secondProvider,
      Provider<CityDataMapper> thirdProvider) {

    this.firstProvider = firstProvider;

    this.secondProvider = secondProvider;

    this.thirdProvider = thirdProvider;
  }

  public static AddressDataMapperFactory create(
      Provider<DeliveryZoneShortMapper> firstProvider,
      Provider<LocationDataMapper> secondProvider,
      Provider<CityDataMapper> thirdProvider) {
    return new AddressDataMapperFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static AddressDataMapper newInstance(
      DeliveryZoneShortMapper zoneMapper,
      LocationDataMapper locationMapper,
      CityDataMapper cityMapper) {
    return new AddressDataMapper(zoneMapper, locationMapper, cityMapper);
  }

  @Override
  public AddressDataMapper get() {
    // The providers are asked afresh on each call, so two get() calls return two mappers that
    // share a dependency only when its provider hands back the same object.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
