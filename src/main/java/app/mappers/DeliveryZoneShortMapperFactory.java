package app.mappers;

/**
 * Builds a new DeliveryZoneShortMapper per get() around the DeliveryInfoDataMapper taken from the
 * provider.
 */
public final class DeliveryZoneShortMapperFactory implements qj.a_2<DeliveryZoneShortMapper> {
  private final qj.a_2<DeliveryInfoDataMapper> provider;

  public DeliveryZoneShortMapperFactory(qj.a_2<DeliveryInfoDataMapper> provider) {
    this.provider = provider;
  }

  public static DeliveryZoneShortMapperFactory create(qj.a_2<DeliveryInfoDataMapper> provider) {
    return new DeliveryZoneShortMapperFactory(provider);
  }

  public static DeliveryZoneShortMapper newInstance(DeliveryInfoDataMapper mapper) {
    return new DeliveryZoneShortMapper(mapper);
  }

  @Override
  public DeliveryZoneShortMapper get() {
    return newInstance(provider.get());
  }
}
