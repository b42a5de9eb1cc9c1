package app.mappers;

/**
 * Builds a new DeliveryZoneMapper per get(). The exclusion mapper passed here also depends on
 * LocationDataMapper.
 */
public final class DeliveryZoneMapperFactory implements qj.a_2<DeliveryZoneMapper> {
  private final qj.a_2<LocationDataMapper> firstProvider;

  private final qj.a_2<DeliveryInfoDataMapper> secondProvider;

  private final qj.a_2<DeliveryZoneExclusionMapper> thirdProvider;

  public DeliveryZoneMapperFactory(
      qj.a_2<LocationDataMapper> firstProvider,
      qj.a_2<DeliveryInfoDataMapper> secondProvider,
      qj.a_2<DeliveryZoneExclusionMapper> thirdProvider) {

    this.firstProvider = firstProvider;

    this.secondProvider = secondProvider;

    this.thirdProvider = thirdProvider;
  }

  public static DeliveryZoneMapperFactory create(
      qj.a_2<LocationDataMapper> firstProvider,
      qj.a_2<DeliveryInfoDataMapper> secondProvider,
      qj.a_2<DeliveryZoneExclusionMapper> thirdProvider) {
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
    // Order is location, delivery info, exclusion; swapping providers of different types would not
    // compile.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
