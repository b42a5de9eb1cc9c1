package app.mappers;

/**
 * Builds a new AddressDataMapper per get(). CityDataMapper itself also depends on
 * LocationDataMapper, so a location mapper is supplied on both paths.
 */
public final class AddressDataMapperFactory implements qj.a_2<AddressDataMapper> {
  private final qj.a_2<DeliveryZoneShortMapper> firstProvider;

  private final qj.a_2<LocationDataMapper> secondProvider;

  private final qj.a_2<CityDataMapper> thirdProvider;

  public AddressDataMapperFactory(
      qj.a_2<DeliveryZoneShortMapper> firstProvider,
      qj.a_2<LocationDataMapper> secondProvider,
      qj.a_2<CityDataMapper> thirdProvider) {

    this.firstProvider = firstProvider;

    this.secondProvider = secondProvider;

    this.thirdProvider = thirdProvider;
  }

  public static AddressDataMapperFactory create(
      qj.a_2<DeliveryZoneShortMapper> firstProvider,
      qj.a_2<LocationDataMapper> secondProvider,
      qj.a_2<CityDataMapper> thirdProvider) {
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
    // Order is zone, location, city, matching the AddressDataMapper constructor.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
