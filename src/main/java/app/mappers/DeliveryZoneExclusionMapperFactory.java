package app.mappers;

/**
 * Builds a new DeliveryZoneExclusionMapper per get() around the LocationDataMapper from the
 * provider.
 */
public final class DeliveryZoneExclusionMapperFactory implements qj.a_2<DeliveryZoneExclusionMapper> {
  private final qj.a_2<LocationDataMapper> provider;

  public DeliveryZoneExclusionMapperFactory(qj.a_2<LocationDataMapper> provider) {
    this.provider = provider;
  }

  public static DeliveryZoneExclusionMapperFactory create(qj.a_2<LocationDataMapper> provider) {
    return new DeliveryZoneExclusionMapperFactory(provider);
  }

  public static DeliveryZoneExclusionMapper newInstance(LocationDataMapper mapper) {
    return new DeliveryZoneExclusionMapper(mapper);
  }

  @Override
  public DeliveryZoneExclusionMapper get() {
    return newInstance(provider.get());
  }
}
