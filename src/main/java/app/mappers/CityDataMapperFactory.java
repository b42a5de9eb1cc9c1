/*
 * Builds CityDataMapper objects around a LocationDataMapper that the stored provider supplies on
 * each get().
 */
package app.mappers;

import javax.inject.Provider;

public final class CityDataMapperFactory implements Provider<CityDataMapper> {
  private final Provider<LocationDataMapper> provider;

  public CityDataMapperFactory(Provider<LocationDataMapper> provider) {
    this.provider = provider;
  }

  public static CityDataMapperFactory create(Provider<LocationDataMapper> provider) {
    return new CityDataMapperFactory(provider);
  }

  public static CityDataMapper newInstance(LocationDataMapper mapper) {
    return new CityDataMapper(mapper);
  }

  @Override
  public CityDataMapper get() {
    // The location mapper is fetched per call, so its lifetime is whatever the provider gives.
    return newInstance(provider.get());
  }
}
