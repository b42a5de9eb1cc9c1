package app.mappers;

/**
 * Builds a new CityDataMapper per get(), wrapping one LocationDataMapper taken from the provider.
 */
public final class CityDataMapperFactory implements qj.a_2<CityDataMapper> {
  private final qj.a_2<LocationDataMapper> provider;

  public CityDataMapperFactory(qj.a_2<LocationDataMapper> provider) {
    this.provider = provider;
  }

  public static CityDataMapperFactory create(qj.a_2<LocationDataMapper> provider) {
    return new CityDataMapperFactory(provider);
  }

  public static CityDataMapper newInstance(LocationDataMapper mapper) {
    return new CityDataMapper(mapper);
  }

  @Override
  public CityDataMapper get() {
    return newInstance(provider.get());
  }
}
